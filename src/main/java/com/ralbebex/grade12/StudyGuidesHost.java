/*
 * Builds a screen that lists study guide collections, each row pairing a title with a mirror
 * folder link and a Drive folder link. onCreate inflates the layout through ListBinding and
 * registers a back-press handler, a search-field text watcher and a bottom-navigation listener. It
 * then fills the guides list from three parallel string arrays and hands that list to a
 * FileEntryAdapter shown in the binding's list view. The list, adapter and binding are public
 * fields, and this activity is passed to each helper it creates, so those helpers hold a reference
 * through which that state is reachable. All of this runs once per creation of the activity;
 * nothing in this class rebuilds the list later.
 */
package com.ralbebex.grade12;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.activity.OnBackPressedCallback;
import app.callbacks.SearchTextWatcher;
import app.callbacks.BackPressedHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import navigation.NavItemSelectedListener;

import java.util.ArrayList;

import binding.ListBinding;

import app.callbacks.AdHostActivity;
import app.callbacks.FileEntryAdapter;
import app.callbacks.FileEntry;
import app.callbacks.NavItemClickListener;

/**
 * Extends AdHostActivity, so AdHostActivity's own onCreate runs through the super call before any
 * of the setup below.
 */
public class StudyGuidesHost extends AdHostActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds one FileEntry per row, in the order of the three arrays. It is declared as a raw
     * ArrayList but assigned an ArrayList<FileEntry>, so code reading this field from outside sees
     * Object elements and must cast. It stays null until onCreate has run.
     */
    public ArrayList guides;
    /**
     * Created in onCreate over the guides list and attached to the list view; null before
     * onCreate.
     */
    public FileEntryAdapter adapter;
    /**
     * View binding for the list layout; its root becomes the content view, so the ids looked up in
     * onCreate are searched in this same inflated layout.
     */
    public ListBinding binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
 binding = ListBinding.inflate(getLayoutInflater());
 // From this point, findViewById on the activity searches binding.root.
 setContentView(binding.root);

// Registering with this activity as the lifecycle owner ties the callback to the activity's
// lifecycle: the dispatcher uses it only while the activity is at least started and removes it
// when the activity is destroyed.
OnBackPressedCallback callback = new BackPressedHandler(9, this, true);
getOnBackPressedDispatcher().addCallback(this, callback);

// R.id.editText must exist in the inflated layout; if it does not, findViewById returns null and
// the next line throws.
EditText nameText = findViewById(R.id.editText);
// TextWatcher callbacks fire on every change to the field's text, including text set from code,
// not only on typing.
nameText.addTextChangedListener(new SearchTextWatcher(this, 8));

BottomNavigationView bottomnav = findViewById(R.id.nav);
// The bottom bar is made visible explicitly, and the guides item is selected before the listener
// is set, so that selecting it here does not pass through NavItemSelectedListener.
bottomnav.setVisibility(View.VISIBLE);
bottomnav.setSelectedItemId(R.id.guides);
// Set last, so only taps made after this point reach the listener; by then the guides item already
// shows as selected.
bottomnav.setOnItemSelectedListener(new NavItemSelectedListener(6, this));

// Titles, mirror links and Drive links share the same index
String[] items = {"KZN Just In Time Material","KZN Support Documents","Matric Intervention Programme","KZN Pre-Tests and Post Tests","Mpumalanga Study Guides","Limpopo Study Guides","North West Study Guides","Western Cape Study Guides","Grade 10 - 12 Study Guides","Accounting Study Guides", "Afrikaans Study Guides", "Agricultural Management Practices Study Guides", "Agricultural Sciences Study Guides", "Agricultural Technology Study Guides", "Business Economics Study Guides", "Business Studies Study Guides", "Civil Technology Study Guides", "Computer Applications Technology Study Guides", "Consumer Studies Study Guides", "Dance Studies Study Guides", "Design Study Guides", "Dramatic Arts Study Guides", "Economics Study Guides", "Electrical Technology Study Guides", "Engineering Drawing Study Guides", "English Study Guides", "English FAL Study Guides", "Geography Study Guides", "History Study Guides", "Hospitality Study Guides", "Information Technology Study Guides", "IsiNdebele Study Guides", "IsiXhosa Study Guides", "IsiZulu Study Guides", "Life Orientation Study Guides", "Life Sciences Study Guides", "Mathematical Literacy Study Guides", "Mathematics Study Guides", "Mechanical Technology Study Guides", "Physics Study Guides", "Religion Studies Study Guides", "Sepedi Study Guides", "Sesotho Study Guides", "Setswana Study Guides", "Siswati Study Guides", "Technical Mathematics Study Guides", "Technical Sciences Study Guides", "Tourism Study Guides", "Tshivenda Study Guides", "Visual Arts Study Guides", "Xitsonga Study Guides"};

// Mirror folder links, one per title in items. They are kept percent-encoded as written, for
// example %20 for a space, and are passed to FileEntry unchanged.
String[] urls = {"https://guides.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/JUST%20IN%20TIME%20MATERIAL/","https://guides.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20SUPPORT%20DOCUMENTS/","https://guides.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/MATRIC%20INTERVENTION/","https://guides.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/PRE-TEST%20POST%20TEST/","https://guides.example/5.Mpumalanga/%23Study%20Guides/","https://guides.example/6.Limpopo/Gr12/%23Study%20Guides/","https://guides.example/8.%20North%20West/Gr12/%23Study%20Guides/","https://guides.example/9.%20Western%20cape/Gr12/%23Study%20Guides/","https://guides.example/NSC%20Guides/%23Gr10-12%20Guides/","https://guides.example/NSC%20Guides/Accounting/","https://guides.example/NSC%20Guides/Afrikaans/","https://guides.example/NSC%20Guides/Agricultural%20Management%20Practices/","https://guides.example/NSC%20Guides/Agricultural%20Sciences/","https://guides.example/NSC%20Guides/Agricultural%20Technology/","https://guides.example/NSC%20Guides/Business%20Economics/","https://guides.example/NSC%20Guides/Business%20Studies/","https://guides.example/NSC%20Guides/Civil%20Technology/","https://guides.example/NSC%20Guides/CAT/","https://guides.example/NSC%20Guides/Consumer%20Studies/","https://guides.example/NSC%20Guides/Dance%20Studies/","https://guides.example/NSC%20Guides/Design/","https://guides.example/NSC%20Guides/Dramatic%20Arts/","https://guides.example/NSC%20Guides/Economics/","https://guides.example/NSC%20Guides/Electrical%20Technology/","https://guides.example/NSC%20Guides/EGD/","https://guides.example/NSC%20Guides/English/","https://guides.example/NSC%20Guides/FAL/","https://guides.example/NSC%20Guides/Geography/","https://guides.example/NSC%20Guides/History/","https://guides.example/NSC%20Guides/Hospitality/","https://guides.example/NSC%20Guides/IT/","https://guides.example/NSC%20Guides/IsiNdebele/","https://guides.example/NSC%20Guides/IsiXhosa/","https://guides.example/NSC%20Guides/IsiZulu/","https://guides.example/NSC%20Guides/LO/","https://guides.example/NSC%20Guides/Life%20Sciences/","https://guides.example/NSC%20Guides/Maths%20Literacy/","https://guides.example/NSC%20Guides/Maths/","https://guides.example/NSC%20Guides/Mechanical%20Technology/","https://guides.example/NSC%20Guides/Physical%20Science/","https://guides.example/NSC%20Guides/Religion-Studies/","https://guides.example/NSC%20Guides/Sepedi/","https://guides.example/NSC%20Guides/Sesotho/","https://guides.example/NSC%20Guides/Setswana/","https://guides.example/NSC%20Guides/Siswati/","https://guides.example/NSC%20Guides/Technical%20Maths/","https://guides.example/NSC%20Guides/Technical%20Science/","https://guides.example/NSC%20Guides/Tourism/","https://guides.example/NSC%20Guides/Tshivenda/","https://guides.example/NSC%20Guides/Visual%20Arts/","https://guides.example/NSC%20Guides/Xitsonga/"};

// Entries end with either ?usp=sharing or ?usp=drive_link; both are kept exactly as listed and
// passed through unchanged to FileEntry.
String[] driveUrls = {"https://drive.google.com/drive/folders/17koTAHtu-Hs709lFT5nquKjOCtBwUpJd?usp=sharing" ,"https://drive.google.com/drive/folders/17ZzAGbL0ZpBV7W5ZrQcACwkmF0XgcklL?usp=sharing", "https://drive.google.com/drive/folders/17VnM4MiCUOmE7XEhtBX-kQB3E8JLEP6H?usp=sharing", "https://drive.google.com/drive/folders/17UV5aOf6TswvAt2s7z9r3PW5ttWrPjMS?usp=sharing", "https://drive.google.com/drive/folders/1_L3G2TGVtASpS3_ksKbuXiMphLUJGB2g?usp=sharing", "https://drive.google.com/drive/folders/1f0c04105hbaBv06LfCj3kC4Yi-PWpo4P?usp=sharing", "https://drive.google.com/drive/folders/1zFySB893M9V-4jJUn7aFye2ePO9rds6Q?usp=sharing", "https://drive.google.com/drive/folders/1T4nuZUbjLLNTh0X56r_bsxyNKmd-NZKK?usp=sharing", "https://drive.google.com/drive/folders/1EtrK3JnYBMbVmmp-8E3po_RK5g1uFg3W?usp=drive_link", "https://drive.google.com/drive/folders/12bSrYuuHyldueU9pKAi64RSSnHC4Z1Gg?usp=sharing", "https://drive.google.com/drive/folders/1bC8oOwjoYPetGK2jsKZ056b_P_fCKWa_?usp=sharing", "https://drive.google.com/drive/folders/1Zx_x81qoElNpsQTzNuQQpZWzVPpiRBWI?usp=drive_link", "https://drive.google.com/drive/folders/1ErP8KWYrdIObURfOROdsV_MOUf0VZxQ5?usp=sharing", "https://drive.google.com/drive/folders/1GTIUrpuGo6jiKcbcRvcJq_9i7skWqgy4?usp=sharing", "https://drive.google.com/drive/folders/1xtOnEGjlVY0LyZ-xhS31nPvaeA8mmUUE?usp=sharing", "https://drive.google.com/drive/folders/1ajgm4So0QbjEGSl68NaQVLOKbMhtVo5Y?usp=sharing", "https://drive.google.com/drive/folders/1Ql8xyQQvpo77KhlSXGu2WLX4-KdIAIIU?usp=sharing", "https://drive.google.com/drive/folders/17g8ppdfhBdmi7H08M_biY2Tw5qiZmYNE?usp=sharing", "https://drive.google.com/drive/folders/1meR_QrYfyFaXHmWoIU8xCLZgiGV9SqNd?usp=sharing", "https://drive.google.com/drive/folders/1aBhnJ3Dryl9W9CavM7F5hTXaGw-SbiYT?usp=drive_link", "https://drive.google.com/drive/folders/1aRW1BN3BYneX56HSCN3hTKQYGwELDnNJ?usp=drive_link", "https://drive.google.com/drive/folders/1agplE-Cg0BAyXFquWL-Fep0z5dk8wyO4?usp=drive_link", "https://drive.google.com/drive/folders/1skh6ST1VX9sgYs_XB8gfp-EXgSwd0Xlx?usp=sharing", "https://drive.google.com/drive/folders/15cRgjrbIXgytXVSX8ZbtkchGAYEnrcbP?usp=sharing", "https://drive.google.com/drive/folders/14eyMOGs4QYHz_JrybuBVGe84qC-N8ijL?usp=sharing", "https://drive.google.com/drive/folders/1pgqcRsg8p5xafAFl7-awLJiu-olsjBA5?usp=sharing", "https://drive.google.com/drive/folders/1mMtmiQOqiooGRVrAUX8LNnfCo07DgogY?usp=sharing", "https://drive.google.com/drive/folders/1PH09eiW0TFdALkjey5FJeT0eS2afBWrn?usp=sharing", "https://drive.google.com/drive/folders/1o54_KXtnNQEz1b8wiil_YIU5MAXjxiRo?usp=sharing", "https://drive.google.com/drive/folders/1Jsz5-6xk7TMEj7qUNxWF4VaLR26zAk_B?usp=drive_link", "https://drive.google.com/drive/folders/141NfbZVXytmCNDwXjKSeIBu3e1zg1bIf?usp=sharing", "https://drive.google.com/drive/folders/1JsCEdb0pv67uLmRRT74vRw8nIQVNzMXs?usp=sharing", "https://drive.google.com/drive/folders/1DdxnL0TMNDgGsiXqZXLkYqEkH_pp-pbJ?usp=sharing", "https://drive.google.com/drive/folders/1R7-Vtlj4l-AXOi62vasmsuCgJJ9Zu7Bo?usp=sharing", "https://drive.google.com/drive/folders/17FT4_DmpnXkAzTGnrQar0a_5SDDr_gjb?usp=sharing", "https://drive.google.com/drive/folders/1BsDzvQz6MaNRUmuEk0TjJ9YboDGOkGLc?usp=sharing", "https://drive.google.com/drive/folders/1vwv_kyhB9XvP2k3JwhTYrg40BoeULm8p?usp=sharing", "https://drive.google.com/drive/folders/1gGz4X2Ksllu1UWN9UGsVl83zwOsAW0nh?usp=sharing", "https://drive.google.com/drive/folders/1Eof86yvF1uGNnjt8XhvmJB9R0bIJWzrz?usp=sharing", "https://drive.google.com/drive/folders/1UaU3obq771bBkW5Hc8tTkaSxxPVlvsVh?usp=sharing", "https://drive.google.com/drive/folders/1PnEDh3hkMHAhjXSl5nq6-TTfhp_XnP05?usp=drive_link", "https://drive.google.com/drive/folders/1ix4wVMY1N7ur_NgQtPL7PBtdKQAwjwNk?usp=sharing", "https://drive.google.com/drive/folders/10QiJgRRXgpUBvvUs9gFEMN1z9M6Dr2Lk?usp=sharing", "https://drive.google.com/drive/folders/1uWkYetF4EKAO4jZXEF1qpozs_q6z_BG-?usp=sharing", "https://drive.google.com/drive/folders/1lBjs2LiMipfuQfNkqxummrmO7WzIXq9E?usp=sharing", "https://drive.google.com/drive/folders/15GpxoHfRvqxjWMgRDrwRH5GGt4W0O8BT?usp=sharing", "https://drive.google.com/drive/folders/1exYa16N3GEowOpJ6xeJrYAvPUNUcuNbG?usp=sharing", "https://drive.google.com/drive/folders/1D0bQRqIkjVrR2HIiRa0YP0ZM_igtpZ96?usp=sharing", "https://drive.google.com/drive/folders/1jCh8aCm4DccFT9ufqR4iV6VaTqX_Tbso?usp=sharing", "https://drive.google.com/drive/folders/1u4W8jqtXUaN796vSlYHC2xzcHaKeZlwr?usp=drive_link", "https://drive.google.com/drive/folders/1jum_Ealy2DFRXO0mnSxje1IWkkLXDEQD?usp=sharing"};
// A fresh list is created on every onCreate. A recreated activity, for example after a
// configuration change such as rotation, therefore rebuilds all rows from the arrays instead of
// adding them to old ones.
guides = new ArrayList<FileEntry>();

// The loop runs over items.length and reads urls[i] and driveUrls[i] at the same index, so all three
// arrays must keep the same length and order; a shorter urls or driveUrls throws ArrayIndexOutOfBoundsException
// here, and an entry inserted or removed in only one array silently pairs a title with another
// row's links.
for (int i = 0; i<items.length; i++) {
    // Each FileEntry takes its title, mirror link and Drive link from one index; for example index
    // 9 pairs "Accounting Study Guides" with the Accounting mirror folder and the tenth Drive
    // folder.
    FileEntry guide = new FileEntry(items[i], urls[i], driveUrls[i]);
    // add appends, so rows keep the array order: index 0, the first title in items, is the first
    // row handed to the adapter.
    guides.add(guide);
}
// Built only after the loop, so the adapter starts with the complete list rather than an empty or
// partial one.
adapter = new FileEntryAdapter(this, guides);
// From here the list view draws its rows from the adapter.
binding.listView.setAdapter(adapter);
binding.listView.setClickable(true);
// AdapterView passes the tapped row's position and id to this listener. The listener receives this
// activity, which gives it a reference through which the public guides list and adapter are
// reachable.
binding.listView.setOnItemClickListener(new NavItemClickListener(this, 6));

    }
}
