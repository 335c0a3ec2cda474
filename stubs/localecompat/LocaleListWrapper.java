// Stand-in for the platform locale-list wrapper of androidx.core that LocaleSyncRunnable was merged in from.
package localecompat;

import android.os.LocaleList;

public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
