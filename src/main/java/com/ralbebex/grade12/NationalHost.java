/*
 * Builds a searchable list of national exam paper subjects and titles it with the current year.
 * onCreate fills three parallel arrays (display names, server folder addresses and drive
 * addresses) and joins them index by index into FileEntry objects in papers. That list goes to a
 * FileEntryAdapter on the bound list view. Item taps, search text and bottom-navigation choices go
 * to listener objects, each built with this activity and an integer selector. Every back press
 * reaches onBackPressed, which shows a confirmation dialog, and the stored night-mode flag is
 * reapplied each time the activity is created.
 */
package com.ralbebex.grade12;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDelegate;
import app.callbacks.SearchTextWatcher;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.callbacks.AdHostActivity;
import app.callbacks.DialogClickListener;
import app.callbacks.FileEntry;
import common.ExitListener;
import app.callbacks.NavItemClickListener;
import app.callbacks.FileEntryAdapter;

import navigation.NavItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import binding.ListBinding;

/**
 * Every lifecycle override here is final, so subclasses cannot replace them, and each one calls
 * through to AdHostActivity.
 */
public class NationalHost extends AdHostActivity {

    public static final int DEFAULT_MODE = 0;
    public ListBinding binding;
    /**
     * Entries are added in array order, so list position i holds names[i], baseUrls[i] and
     * googleDriveLinks[i].
     */
    public ArrayList<FileEntry> papers;
    public FileEntryAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before the findViewById calls
        // below, because those calls search the current content view and return null before it is
        // set.
        binding = ListBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        // Route the system back gesture to the exit dialog
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressed();
            }
        };
        // Registering with this activity as lifecycle owner means the dispatcher uses the callback
        // only while the activity is started and drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        Date currentDate = new Date();
        // The pattern yyyy gives the four-digit year from the device clock in the default locale.
        // The title changes only when onCreate runs again, not at the turn of the year while the
        // screen stays open.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        String currentYear = dateFormat.format(currentDate);
        setTitle("National Exam Papers " + currentYear);

        // The view is looked up after setContentView for the same reason as above: before that it
        // would come back null.
        BottomNavigationView bottomNav = findViewById(R.id.nav);
        bottomNav.setVisibility(View.VISIBLE);
        // The papers tab is highlighted before the listener is attached, so this initial selection
        // does not fire NavItemSelectedListener.
        bottomNav.setSelectedItemId(R.id.papers);
        bottomNav.setOnItemSelectedListener(new NavItemSelectedListener(3, this));

        EditText editText = findViewById(R.id.editText);
        editText.addTextChangedListener(new SearchTextWatcher(this, 6));

        // There is one display name per subject. The order matters because each name is matched by
        // index to the two address arrays below.
        String[] names = {
                "Accounting - RSA", "Afrikaans - RSA", "Agricultural Management Practices - RSA", "Agricultural Sciences - RSA",
                "Agricultural Technology - RSA", "Arabic - RSA", "Business Studies - RSA", "Civil Technology - RSA", "Computer Applications Technology - RSA",
                "Consumer Studies - RSA", "Dance Studies - RSA", "Design - RSA", "Dramatic Arts - RSA", "Economics - RSA", "Electrical Technology - RSA",
                "Engineering Graphic & Design - RSA", "English - RSA", "French - RSA", "Geography - RSA", "German - RSA", "History - RSA", "Hospitality Studies - RSA",
                "Information Technology - RSA", "IsiNdebele - RSA", "IsiXhosa - RSA", "IsiZulu - RSA", "Life Orientation - RSA", "Life Sciences - RSA",
                "Mathematical Literacy - RSA", "Marine Sciences - RSA", "Mathematics - RSA", "Mechanical Technology - RSA", "Music - RSA", "Physics - RSA",
                "Portuguese - RSA", "Religion Studies - RSA", "SASL - RSA", "Sepedi - RSA", "Sesotho - RSA", "Setswana - RSA", "Siswati - RSA", "Spanish - RSA",
                "Technical Mathematics - RSA", "Technical Sciences - RSA", "Tourism - RSA", "Tshivenda - RSA", "Visual Arts - RSA", "Xitsonga - RSA"
        };

        // This is the folder address for each subject, in the same order as names. Most entries
        // share one server root, but a few language entries point at a different root.
        String[] baseUrls = {
                "https://content.example/Grade%2012%20Server/Accounting/",
                "https://content.example/Grade%2012%20Server/Afrikaans/",
                "https://content.example/Grade%2012%20Server/Agricultural%20Management%20Practices/",
                "https://content.example/Grade%2012%20Server/Agricultural%20Sciences/",
                "https://content.example/Grade%2012%20Server/Agricultural%20Technology/",
                "https://content.example/1.IEB/Grade%2012/ARABIC/",
                "https://content.example/Grade%2012%20Server/Business%20Studies/",
                "https://content.example/Grade%2012%20Server/Civil%20Technology/",
                "https://content.example/Grade%2012%20Server/Computer%20Application%20Technology/",
                "https://content.example/Grade%2012%20Server/Consumer%20Studies/",
                "https://content.example/Grade%2012%20Server/Dance%20Studies/",
                "https://content.example/Grade%2012%20Server/Design/",
                "https://content.example/Grade%2012%20Server/Dramatic%20Arts/",
                "https://content.example/Grade%2012%20Server/Economics/",
                "https://content.example/Grade%2012%20Server/Electrical%20Technology/",
                "https://content.example/Grade%2012%20Server/Engineering%20Graphics%20%26%20Design/",
                "https://content.example/Grade%2012%20Server/English/",
                "https://content.example/1.IEB/Grade%2012/FRENCH/",
                "https://content.example/Grade%2012%20Server/Geography/",
                "https://content.example/Grade%2012%20Server/German/",
                "https://content.example/Grade%2012%20Server/History/",
                "https://content.example/Grade%2012%20Server/Hospitality/",
                "https://content.example/Grade%2012%20Server/Information%20Technology/",
                "https://content.example/Grade%2012%20Server/IsiNdebele/",
                "https://content.example/Grade%2012%20Server/IsiXhosa/",
                "https://content.example/Grade%2012%20Server/IsiZulu/",
                "https://content.example/Grade%2012%20Server/LO/",
                "https://content.example/Grade%2012%20Server/Life%20Sciences/",
                "https://content.example/Grade%2012%20Server/Mathematical%20Literacy/",
                "https://content.example/Grade%2012%20Server/Marine%20Sciences/",
                "https://content.example/Grade%2012%20Server/Mathematics/",
                "https://content.example/Grade%2012%20Server/Mechanical%20Technology/",
                "https://content.example/Grade%2012%20Server/Music/",
                "https://content.example/Grade%2012%20Server/Physics/",
                "https://content.example/1.IEB/Grade%2012/PORTUGUESE/",
                "https://content.example/Grade%2012%20Server/Religion%20Studies/",
                "https://content.example/Grade%2012%20Server/SASL/",
                "https://content.example/Grade%2012%20Server/Sepedi/",
                "https://content.example/Grade%2012%20Server/Sesotho/",
                "https://content.example/Grade%2012%20Server/Setswana/",
                "https://content.example/Grade%2012%20Server/Siswati/",
                "https://content.example/1.IEB/Grade%2012/SPANISH/",
                "https://content.example/Grade%2012%20Server/Technical%20Mathematics/",
                "https://content.example/Grade%2012%20Server/Technical%20Sciences/",
                "https://content.example/Grade%2012%20Server/Tourism/",
                "https://content.example/Grade%2012%20Server/Tshivenda/",
                "https://content.example/Grade%2012%20Server/Visual%20Arts/",
                "https://content.example/Grade%2012%20Server/Xitsonga/"
        };

        // This is the drive address for each subject, again in names order. The trailing comments
        // only label the entries; some entries are folder links and the rest use an id query.
        String[] googleDriveLinks = {
                "https://drive.google.com/open?id=1VZj4h-aciIFTJiWVVuaRsbA8jovDMB8E", //ACC
                "https://drive.google.com/open?id=1NBuX0VI1eKFnQDeZea5hjwW9aNynmMTE", //AFR
                "https://drive.google.com/open?id=1g_MuKe2FJhEjv3Oe57cZutVfI6vsFVWd", //AGRISS
                "https://drive.google.com/open?id=1H9abz92zQTAbdbFNaBrcUn-9JOshwTbb", //AGRSCIENCES
                "https://drive.google.com/open?id=1iNpVRyIRbIyIHUNlTHwyFojoPiRmQWGH", //AGRITECH
                "https://drive.google.com/drive/folders/1WwSQCVWV1H2RRxxB-Bn6X0t37bsCLDt3?usp=drive_link", //ARABIC
                "https://drive.google.com/open?id=1far7sKSqTt0ABHEUpk90NWtmzye_pKZq", //BUSST
                "https://drive.google.com/open?id=1aQViWq72VarZYe65_Ts8caFF8YEfiXml", //CIVILTECH
                "https://drive.google.com/open?id=1QzaRxRI9IlcHaJjJ9cNwDIt_ja4iJsiY", //COMPAPP
                "https://drive.google.com/open?id=1ruAhMOy1gxB0YO-3LDLMgk_YlLg4jj_H", //CONSUMER
                "https://drive.google.com/open?id=1GWRZ5l6vUj-otCy07jGzTiXPJwPGk_QN", //DANCESTUDIES
                "https://drive.google.com/open?id=1tXTXKMxYE8IyvK3r_Iv3saj2RlOdE9m0", //DESIGN
                "https://drive.google.com/open?id=1VbG4fZkwSVVFX_2xMYQVDttIlBuNeSkf", //DRAMATIC ARTS
                "https://drive.google.com/open?id=1Dw4Iu4rv_2a1JUa_pt7r0Wv1_Rw2uqCt", //ECON
                "https://drive.google.com/open?id=1u6WE8RmylrGSD3zx50xzr53hxQGye-SV", //ELECTECH
                "https://drive.google.com/open?id=12r-u8mG8TyBRNc-aMQIJ8I2IWaailIg9", //ENGGRAPHICSDESIGN
                "https://drive.google.com/open?id=1fsvi4VRi4wAm_ksFGWN0lehcH8I6NzLZ", //ENGLISH
                "https://drive.google.com/drive/folders/1hOZ7c-ZcmBoJvjzpSNpg8yNRQg3zZMIJ?usp=sharing", //FRENCH
                "https://drive.google.com/open?id=1mxATfmmC0PPu6hZSiiC7GEeyCGvNzZ6F", //GEOGRAPHY
                "https://drive.google.com/drive/folders/1Y8oJmEsI_9DYfB-VQIw2P4hRu1EbEvu_?usp=drive_link", //GERMAN
                "https://drive.google.com/open?id=1l1u4KujXSf-OBNE9GQncbfhNWGsRIUoK", //HISTORY
                "https://drive.google.com/open?id=1bO-ESlJdPjyLLvCiNMFXg3DFU75on4RB", //HOSPITALITY
                "https://drive.google.com/open?id=1UdqNMlVN-5nRUw4dHOF-5idmC6jsdev7", //INFO TECH
                "https://drive.google.com/open?id=1T2KgqlVbcK1TjiRVs6wY4R79gredA8jy", //ISINDEBELE
                "https://drive.google.com/open?id=1IXvv1AAp17epIJoYAdz_aLs4ZU8eAyKF", //ISIXHOSA
                "https://drive.google.com/open?id=11LUWQ2ZDO-UmgBK4PzVungO1k0D883Vc", //ISIZULU
                "https://drive.google.com/open?id=1d2s9JZAjVkQEt7d0_c5Xv3V8eBX04Qts", //LIFE ORIENTATION
                "https://drive.google.com/open?id=164x4cJnV8zIuZIti5wlGzwuNXGzMNH4i", //LIFESCIENCES
                "https://drive.google.com/open?id=1fJM6lv_CJWEN4sw2Eb18pPsMQE7f4DeY", //MATHLITERACY
                "https://drive.google.com/drive/folders/1Dd0RpSf2MQ6KegYEeCqSQWEDVTSwbpdt?usp=sharing", //MARINESCIENCE
                "https://drive.google.com/open?id=1cywbg_1ksMYL8h92CPYfQtdC43JEYjFy", //MATHEMATICS
                "https://drive.google.com/open?id=1-rnEyov1fkJM3wATDxIPUn_b-69Ty2BF", //MECHTECH
                "https://drive.google.com/open?id=1YKzmec33JvXCP53EsqLdJljFNu1TWeyC", //MUSIC
                "https://drive.google.com/open?id=1fdziwUqzcEEC9Fz2a-31mJ5btaP-Q_g5", //PHYSICS
                "https://drive.google.com/drive/folders/132mbr_5u7Z8wJcPLIAIgaX1jG8Qagtdm?usp=sharing", //PORTUGUESE
                "https://drive.google.com/open?id=1uleuOWR_P5U8RGWy43fdnxs6qVrYEbVg", //RELIGIONSTUDIES
                "https://drive.google.com/open?id=13gSwysBkCHkyyJ_8Gyl5u8t9aO4ZYqTt", //SASL
                "https://drive.google.com/open?id=1BnJ4IRnf7D13WeMA59vPFSDMaWONgc_o", //SEPEDI
                "https://drive.google.com/open?id=1bbGk5_U6KXSndiLQ5wrM_vqgDM5sqdtq", //SESOTHO
                "https://drive.google.com/open?id=1kYK3Qi2qPx2lDcX6cijHxjos9_LHrTOu", //SETSWANA
                "https://drive.google.com/open?id=18sxdIlgB0DNaMIYvUD_BTTZLC6T5kDc8", //SISWATI
                "https://drive.google.com/drive/folders/12cNjRO4CpRqd5sxoIvYRcjTfbtSclUEN?usp=sharing", //SPANISH
                "https://drive.google.com/open?id=1D89cGw2KhBT0knpsJGqD13-fMlje8YWA", //TEC MATHS
                "https://drive.google.com/drive/folders/1kuIbMjXCypmWjejPgwXhYlGW_pwEyi4-?usp=sharing", //TEC SCIENCES
                "https://drive.google.com/open?id=1BbFgtUAaTqaxGfUHtVdpea3KdLhBVcQi", //TOURISM
                "https://drive.google.com/open?id=19N6GQJOs7jfzHIl-_480BGYBiSsHu91q", //TSHIVENDA
                "https://drive.google.com/open?id=1KCWi_HzEm_0na70WpA2LJ7FVRMJfVNyw", //VISUALARTS
                "https://drive.google.com/open?id=1eniofJTO9u7XQUIkWK7ZZC4dvhBzrFTq" //XITSONGA
        };

        papers = new ArrayList<>();
        // The bound 48 must equal the length of all three arrays. If any array is shorter, this
        // line throws ArrayIndexOutOfBoundsException; if the arrays are longer, the extra entries
        // are left out of the list. Adding a subject means adding to all three arrays at the same
        // index and raising this bound.
        for (int i = 0; i < 48; i++) {
            FileEntry paper = new FileEntry(names[i], baseUrls[i], googleDriveLinks[i]);
            papers.add(paper);
        }

        // The adapter renders papers. The list view passes the tapped position to
        // NavItemClickListener (selector 4), and that position indexes papers in array order.
        adapter = new FileEntryAdapter(this, papers);
        binding.listView.setAdapter(adapter);
        binding.listView.setClickable(true);
        binding.listView.setOnItemClickListener(new NavItemClickListener(this, 4));


        // The saved flag defaults to false when it was never stored. Both branches write back the
        // value just read, so the stored preference stays as it was, and then apply the matching
        // mode.
        SharedPreferences sharedPreferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
        // Get check night mode preference
        boolean isNightModeEnabled = sharedPreferences.getBoolean("night_mode_enabled", false);
        if (isNightModeEnabled) {
            // Night mode is enabled, apply night theme
            SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = preferences.edit();
            // apply stores the value in memory at once and writes it to disk asynchronously.
            editor.putBoolean("night_mode_enabled", true);
            editor.apply();
            // setDefaultNightMode is app-wide: it affects every AppCompat activity and recreates
            // running ones whose mode changes. So this call can restart this activity right after
            // its first onCreate.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Night mode is disabled, apply day theme
            SharedPreferences preferences = getSharedPreferences("night_mode_prefs", MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("night_mode_enabled", false);
            editor.apply();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * This only forwards to AdHostActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * super is never called, so a back press never closes the screen directly. What Yes does is
     * left to ExitListener (selector 6), and No is handled by DialogClickListener (selector 7).
     */
    @Override
    public final void onBackPressed() {
        new AlertDialog.Builder(this).setTitle("E X I T ?").setMessage("Do You Want To Exit?").setPositiveButton("Yes", new ExitListener(6, this)).setNegativeButton("No", new DialogClickListener(7)).show();
    }

    /**
     * Like onResume, this only forwards to the base class.
     */
    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * This only forwards to the base class.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
