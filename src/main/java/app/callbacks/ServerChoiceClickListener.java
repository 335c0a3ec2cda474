/*
 * Turns a tap on a server option into a saved choice and a new screen. The index fixed at
 * construction picks one of three routes. Indexes 0 and 2 save the first flag and open HostDrive,
 * and 1 and 3 save the second flag and open HostServer. Index 4, or any other value, saves the
 * third flag and opens HostApi with fixed server, base URL and suffix extras. The
 * ServerChoiceActivity itself is not finished here.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ralbebex.grade12.HostApi;
import com.ralbebex.grade12.HostDrive;
import com.ralbebex.grade12.HostServer;
import com.ralbebex.grade12.ServerChoiceActivity;

public final class ServerChoiceClickListener implements View.OnClickListener {
    public final int index;

    public final ServerChoiceActivity activity;

	public ServerChoiceClickListener(ServerChoiceActivity activity, int index) {
		super();
		this.index = index;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View unused) {
		switch (this.index) {
			case 0: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				// Exactly one of the three flags is true in each case, naming the host that was
				// picked.
				this.activity.saveUserChoice(true, false, false);
                // The application context only names the target class; starting from the activity
                // means no new-task flag is needed.
                Intent intent = new Intent(this.activity.getApplicationContext(), HostDrive.class);
				activity.startActivity(intent);
				return;
			}
			case 1: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				this.activity.saveUserChoice(false, true, false);
				Intent intent = new Intent(this.activity.getApplicationContext(), HostServer.class);
				activity.startActivity(intent);
				return;
			}
			case 2: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				this.activity.saveUserChoice(true, false, false);
				Intent intent = new Intent(this.activity.getApplicationContext(), HostDrive.class);
				activity.startActivity(intent);
				return;
			}
			case 3: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				this.activity.saveUserChoice(false, true, false);
				Intent intent = new Intent(this.activity.getApplicationContext(), HostServer.class);
				activity.startActivity(intent);
				return;
			}
			case 4: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				this.activity.saveUserChoice(false, false, true);
				Intent intent = new Intent(this.activity.getApplicationContext(), HostApi.class);
                // These are the same four extra keys that WebviewButtonClickListener passes to
                // HostApi for the TVET-lite list, here with the school list values.
                intent.putExtra("serverURL", "https://api.example/API-School/KZN-Gr12.php");
                intent.putExtra("baseUrl", "https://content.example/4.KZN DoE E-Learning Solution/Grade 12/");
                intent.putExtra("append", "");
                // appendChild is " KZN", as the other HostApi starts pass it (the list turns "-" into " ").
                // The TVET-lite target passes it empty.
                intent.putExtra("appendChild", " KZN");
				activity.startActivity(intent);
				return;
			}
			// Any index outside 0 to 4, including a negative one, gets the same HostApi start as
			// case 4.
			default: {
				int choice = ServerChoiceActivity.DEFAULT_CHOICE;
				this.activity.saveUserChoice(false, false, true);
				Intent intent = new Intent(this.activity.getApplicationContext(), HostApi.class);
				intent.putExtra("serverURL", "https://api.example/API-School/KZN-Gr12.php");
				intent.putExtra("baseUrl", "https://content.example/4.KZN DoE E-Learning Solution/Grade 12/");
				intent.putExtra("append", "");
				intent.putExtra("appendChild", " KZN");
				activity.startActivity(intent);
				return;
			}
		}
	}
}
