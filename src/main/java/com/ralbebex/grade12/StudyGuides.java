/*
 * Builds a screen that lists study guide collections and links each row to a web folder and a
 * Drive folder. onCreate inflates the list layout through ListBinding and sets up the bottom
 * navigation with the guides item selected. It then attaches a search watcher and turns three
 * parallel arrays into FileEntry objects in guides. Finally it hands those objects to a
 * FileEntryAdapter on the ListView. Each kind of user action is passed to a helper from
 * app.callbacks or navigation: back presses, navigation picks, typing and row taps.
 */
package com.ralbebex.grade12;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.callbacks.SearchTextWatcher;
import app.callbacks.BackPressedHandler;

import app.callbacks.AdHostActivity;
import app.callbacks.FileEntryAdapter;
import app.callbacks.FileEntry;
import app.callbacks.NavItemClickListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import navigation.NavItemSelectedListener;

import java.util.ArrayList;

import binding.ListBinding;

/**
 * Activity built on AdHostActivity whose only method is onCreate, so its public fields stay null
 * until onCreate has run.
 */
public class StudyGuides extends AdHostActivity
{
    /**
     * Holds FileEntry objects, one per title. It is a raw ArrayList, so nothing checks the element
     * type at compile time.
     */
    public ArrayList guides;
    /**
     * View binding for the list layout; onCreate assigns it before setContentView and then reads
     * binding.root and binding.listView from it.
     */
    public ListBinding binding;
    /**
     * Adapter created in onCreate over guides; it is public like the other fields, so code that is
     * handed this activity can reach it.
     */
    public FileEntryAdapter adapter;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Declared final, so a subclass cannot replace this setup; super.onCreate comes first so the
     * base activity is ready before any views are built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       // Inflates through this activity's own layout inflater, and keeps the binding in a field so
       // the list view can still be reached after setup.
       binding= ListBinding.inflate(getLayoutInflater());
        // setContentView must run before the findViewById calls below, or they return null and the
        // casts and calls that follow fail. It uses the root from the binding just inflated, so
        // binding.listView is the same ListView that gets shown.
        setContentView(binding.root);
        // Register the back-press callback tied to this activity's lifecycle
        BackPressedHandler onBackPressedCallback = new BackPressedHandler(8, this, true);
        // OnBackPressedDispatcher consults the most recently added enabled callback first, so this
        // handler takes precedence over any callback added earlier.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        // findViewById searches the content view set above, so R.id.nav must exist in the list
        // layout; otherwise navView is null and the next line throws NullPointerException.
        BottomNavigationView navView = findViewById(R.id.nav);
        navView.setVisibility(View.VISIBLE);
        // The guides item is selected before the listener is attached, so this initial selection
        // does not reach NavItemSelectedListener.
        navView.setSelectedItemId(R.id.guides);
        // The listener receives this activity and the integer 5; the NavItemClickListener on the
        // list below receives the same 5.
        navView.setOnItemSelectedListener(new NavItemSelectedListener(5,this));

        // The search field comes from the same layout; how the screen reacts to typing is decided
        // in SearchTextWatcher, which receives this activity and 7, not in this class.
        EditText searchBar = findViewById(R.id.editText);

        // Listener for text changes in the search bar
        searchBar.addTextChangedListener(new SearchTextWatcher(this, 7));

        // The arrays are local and final, so they live only for this call; the FileEntry objects
        // built from them are what the activity keeps.
        final String[] titles = {"KZN Just In Time Material", "KZN Support Documents", "Matric Intervention Programme", "KZN Pre-Tests and Post Tests", "Mpumalanga Study Guides", "Limpopo Study Guides", "North West Study Guides", "Western Cape Study Guides","Grade 10 - 12 Study Guides",


                "Accounting Study Guides",
                "Afrikaans Study Guides",
                "Agricultural Management Practices Study Guides",
                "Agricultural Sciences Study Guides",
                "Agricultural Technology Study Guides",
                "Business Economics Study Guides",
                "Business Studies Study Guides",
                "Civil Technology Study Guides",
                "Computer Applications Technology Study Guides",
                "Consumer Studies Study Guides",
                "Dance Studies Study Guides",
                "Design Study Guides",
                "Dramatic Arts Study Guides",
                "Economics Study Guides",
                "Electrical Technology Study Guides",
                "Engineering Drawing Study Guides",
                "English Study Guides",
                "English FAL Study Guides",
                "Geography Study Guides",
                "History Study Guides",
                "Hospitality Study Guides",
                "Information Technology Study Guides",
                "IsiNdebele Study Guides",
                "IsiXhosa Study Guides",
                "IsiZulu Study Guides",
                "Life Orientation Study Guides",
                "Life Sciences Study Guides",
                "Mathematical Literacy Study Guides",
                "Mathematics Study Guides",
                "Mechanical Technology Study Guides",
                "Physics Study Guides",
                "Religion Studies Study Guides",
                "Sepedi Study Guides",
                "Sesotho Study Guides",
                "Setswana Study Guides",
                "Siswati Study Guides",
                "Technical Mathematics Study Guides",
                "Technical Sciences Study Guides",
                "Tourism Study Guides",
                "Tshivenda Study Guides",
                "Visual Arts Study Guides",
                "Xitsonga Study Guides"};




        // The web folder links are stored already percent-encoded, with spaces as %20 and # as
        // %23, so a new entry must be added in the same encoded form.
        final String[] URLS = {"https://guides-host.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/JUST%20IN%20TIME%20MATERIAL/", "https://guides-host.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/KZN%20SUPPORT%20DOCUMENTS/", "https://guides-host.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/MATRIC%20INTERVENTION/", "https://guides-host.example/4.KZN%20DoE%20E-Learning%20Solution/Grade%2012/PRE-TEST%20POST%20TEST/", "https://guides-host.example/5.Mpumalanga/%23Study%20Guides/", "https://guides-host.example/6.Limpopo/Gr12/%23Study%20Guides/", "https://guides-host.example/8.%20North%20West/Gr12/%23Study%20Guides/", "https://guides-host.example/9.%20Western%20cape/Gr12/%23Study%20Guides/",  "https://guides-host.example/NSC%20Guides/%23Gr10-12%20Guides/",



                "https://guides-host.example/NSC%20Guides/Accounting/",
                "https://guides-host.example/NSC%20Guides/Afrikaans/",
                "https://guides-host.example/NSC%20Guides/Agricultural%20Management%20Practices/",
                "https://guides-host.example/NSC%20Guides/Agricultural%20Sciences/",
                "https://guides-host.example/NSC%20Guides/Agricultural%20Technology/",
                "https://guides-host.example/NSC%20Guides/Business%20Economics/",
                "https://guides-host.example/NSC%20Guides/Business%20Studies/",
                "https://guides-host.example/NSC%20Guides/Civil%20Technology/",
                "https://guides-host.example/NSC%20Guides/CAT/",
                "https://guides-host.example/NSC%20Guides/Consumer%20Studies/",
                "https://guides-host.example/NSC%20Guides/Dance%20Studies/",
                "https://guides-host.example/NSC%20Guides/Design/",
                "https://guides-host.example/NSC%20Guides/Dramatic%20Arts/",
                "https://guides-host.example/NSC%20Guides/Economics/",
                "https://guides-host.example/NSC%20Guides/Electrical%20Technology/",
                "https://guides-host.example/NSC%20Guides/EGD/",
                "https://guides-host.example/NSC%20Guides/English/",
                "https://guides-host.example/NSC%20Guides/FAL/",
                "https://guides-host.example/NSC%20Guides/Geography/",
                "https://guides-host.example/NSC%20Guides/History/",
                "https://guides-host.example/NSC%20Guides/Hospitality/",
                "https://guides-host.example/NSC%20Guides/IT/",
                "https://guides-host.example/NSC%20Guides/IsiNdebele/",
                "https://guides-host.example/NSC%20Guides/IsiXhosa/",
                "https://guides-host.example/NSC%20Guides/IsiZulu/",
                "https://guides-host.example/NSC%20Guides/LO/",
                "https://guides-host.example/NSC%20Guides/Life%20Sciences/",
                "https://guides-host.example/NSC%20Guides/Maths%20Literacy/",
                "https://guides-host.example/NSC%20Guides/Maths/",
                "https://guides-host.example/NSC%20Guides/Mechanical%20Technology/",
                "https://guides-host.example/NSC%20Guides/Physical%20Science/",
                "https://guides-host.example/NSC%20Guides/Religion-Studies/",
                "https://guides-host.example/NSC%20Guides/Sepedi/",
                "https://guides-host.example/NSC%20Guides/Sesotho/",
                "https://guides-host.example/NSC%20Guides/Setswana/",
                "https://guides-host.example/NSC%20Guides/Siswati/",
                "https://guides-host.example/NSC%20Guides/Technical%20Maths/",
                "https://guides-host.example/NSC%20Guides/Technical%20Science/",
                "https://guides-host.example/NSC%20Guides/Tourism/",
                "https://guides-host.example/NSC%20Guides/Tshivenda/",
                "https://guides-host.example/NSC%20Guides/Visual%20Arts/",
                "https://guides-host.example/NSC%20Guides/Xitsonga/"};


        // Drive folder links, matched to titles by index; their query parameter varies between
        // entries, and nothing in this class reads it.
        final String[] DriveURLS = {"https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_01?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_02?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_03?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_04?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_05?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_06?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_07?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_08?usp=sharing", "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_09?usp=drive_link",



                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_10?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_11?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_12?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_13?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_14?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_15?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_16?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_17?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_18?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_19?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_20?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_21?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_22?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_23?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_24?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_25?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_26?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_27?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_28?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_29?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_30?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_31?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_32?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_33?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_34?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_35?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_36?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_37?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_38?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_39?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_40?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_41?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_42?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_43?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_44?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_45?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_46?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_47?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_48?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_49?usp=sharing",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_50?usp=drive_link",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_51?usp=sharing"};



        // A new list is created on each onCreate, so a recreated activity rebuilds its rows
        // instead of appending to an old list.
        guides = new ArrayList();





        // Titles, URLS and DriveURLS are parallel arrays: index i of each makes one FileEntry, so
        // an entry must be added, removed or moved in all three at once. Each now holds 51
        // entries, the first 9 of them provincial or general collections and the other 42 the
        // subjects in alphabetical order. The loop is bounded only by titles.length, so a shorter
        // URLS or DriveURLS throws ArrayIndexOutOfBoundsException here, and any extra trailing URL
        // is silently dropped.
        for (int i = 0; i < titles.length; i++) {
            // Worked example: i = 9 pairs the tenth title, Accounting Study Guides, with the tenth
            // web link (the Accounting folder) and the tenth Drive link.
            FileEntry item = new FileEntry(titles[i], URLS[i], DriveURLS[i]);
            guides.add(item);
        }

        // StudyGuides.this is the same object as this here; the adapter gets the activity as its
        // context and the list after the loop has filled it, so every FileEntry exists before the
        // list is attached.
        adapter = new FileEntryAdapter(StudyGuides.this, guides);

        // Once the adapter is set, the ListView builds its rows from guides, one row per FileEntry
        // in list order, 51 rows in all.
        binding.listView.setAdapter(adapter);
        binding.listView.setClickable(true);
        // The ListView passes the position of each tapped row to NavItemClickListener, which
        // decides what the tap opens.
        binding.listView.setOnItemClickListener(new NavItemClickListener(StudyGuides.this,5));


    }
}
