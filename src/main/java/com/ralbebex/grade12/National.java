/*
 * Builds a screen that lists grade 12 subjects and shows them in a ListView with a search box, a
 * bottom navigation bar and back handling. Each entry pairs a display title with a web folder
 * address and a Drive link. Everything happens in onCreate: it sets the content view from the
 * binding, registers the back callback, wires the search field and navigation bar, then zips three
 * parallel arrays into FileEntry objects and hands them to the adapter. The public fields binding,
 * adapter and papers are assigned only in onCreate and stay null until it runs, so other code
 * reading them must not run before creation. View lookups rely on the binding's root already being
 * the content view.
 */
package com.ralbebex.grade12;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.callbacks.SearchTextWatcher;
import app.callbacks.BackPressedHandler;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import navigation.NavItemSelectedListener;

import java.util.ArrayList;

import binding.ListBinding;

import app.callbacks.AdHostActivity;
import app.callbacks.FileEntryAdapter;
import app.callbacks.NavItemClickListener;
import app.callbacks.FileEntry;

/**
 * Extends AdHostActivity, so it inherits that activity's lifecycle and back dispatcher, which
 * onCreate calls.
 */
public class National extends AdHostActivity {
    /**
     * First array index copied into papers; raising it above 0 would drop that many leading
     * subjects, for example 1 would skip "Accounting - RSA".
     */
    public static final int START_INDEX = 0;
    /**
     * Holds the inflated views after onCreate; its root becomes the content view and its listView
     * receives the adapter.
     */
    public ListBinding binding;
    /**
     * Adapter over papers, created at the end of onCreate and kept as a field so other code
     * holding the activity can reach it.
     */
    public FileEntryAdapter adapter;
    /**
     * Raw ArrayList, filled only with FileEntry objects in onCreate and handed to the adapter. It is
     * rebuilt from scratch each time the activity is created.
     */
    public ArrayList papers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run first so the inherited setup is in place before layouts, callbacks and the back
        // dispatcher are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // The binding is created from this activity's inflater, but its views only appear on
        // screen once its root is passed to setContentView below.
        binding = ListBinding.inflate(getLayoutInflater());
        // This second setContentView replaces the layout set just above, so the views looked up
        // below come from the binding's root.
        setContentView(binding.root);

        // CallBack on Back Press.
        BackPressedHandler callback = new BackPressedHandler(6, this, true);
        // Registering with this activity as lifecycle owner ties the callback to this screen's
        // lifecycle, so it is dropped automatically when the activity is destroyed rather than
        // left on the dispatcher.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Search Operation
        EditText editText = findViewById(R.id.editText);
        // findViewById searches the current content view, which is now the binding's root, so
        // R.id.editText must exist in that layout or editText is null and this call throws. The
        // watcher gets this activity and the constant 5, and runs on every text change.
        editText.addTextChangedListener(new SearchTextWatcher(this, 5));

        // View Bottom Bar
        BottomNavigationView navigationBar = findViewById(R.id.nav);
        // Forced visible in code whatever visibility the layout gives the bar.
        navigationBar.setVisibility(View.VISIBLE);
        // The item is selected before the listener is attached, so this initial selection is not
        // delivered to NavItemSelectedListener.
        navigationBar.setSelectedItemId(R.id.papers);
        // The listener is built with the constant 2 and this activity; from here on only user
        // selections reach it.
        navigationBar.setOnItemSelectedListener(new NavItemSelectedListener(2, this));

        // Array lists to select papers
        String[] titles = {"Accounting - RSA", "Afrikaans - RSA", "Agricultural Management Practices - RSA", "Agricultural Sciences - RSA", "Agricultural Technology - RSA", "Arabic - RSA",
                "Business Studies - RSA", "Civil Technology - RSA", "Computer Applications Technology - RSA", "Consumer Studies - RSA", "Dance Studies - RSA",
                "Design - RSA", "Dramatic Arts - RSA", "Economics - RSA", "Electrical Technology - RSA", "Engineering Graphic & Design - RSA", "English - RSA",
                "French - RSA", "Geography - RSA", "German - RSA", "History - RSA", "Hospitality Studies - RSA", "Information Technology - RSA",
                "IsiNdebele - RSA", "IsiXhosa - RSA", "IsiZulu - RSA", "Life Orientation - RSA", "Life Sciences - RSA", "Mathematical Literacy - RSA", "Marine Sciences - RSA",
                "Mathematics - RSA", "Mechanical Technology - RSA", "Music - RSA", "Physics - RSA", "Portuguese - RSA", "Religion Studies - RSA",
                "SASL - RSA", "Sepedi - RSA", "Sesotho - RSA", "Setswana - RSA", "Siswati - RSA", "Spanish - RSA", "Technical Mathematics - RSA", "Technical Sciences - RSA",
                "Tourism - RSA", "Tshivenda - RSA", "Visual Arts - RSA", "Xitsonga - RSA"};
        // Index i here must describe the same subject as titles[i] and googleDriveLink[i]; the
        // loop pairs them purely by position. All three arrays hold 48 entries, and if this or the
        // Drive array became shorter than titles the loop would throw
        // ArrayIndexOutOfBoundsException.
        String[] url = {"https://papers.example/Grade%2012%20Server/Accounting/",
                "https://papers.example/Grade%2012%20Server/Afrikaans/",
                "https://papers.example/Grade%2012%20Server/Agricultural%20Management%20Practices/",
                "https://papers.example/Grade%2012%20Server/Agricultural%20Sciences/",
                "https://papers.example/Grade%2012%20Server/Agricultural%20Technology/",
                "https://papers.example/1.IEB/Grade%2012/ARABIC/",
                "https://papers.example/Grade%2012%20Server/Business%20Studies/",
                "https://papers.example/Grade%2012%20Server/Civil%20Technology/",
                "https://papers.example/Grade%2012%20Server/Computer%20Application%20Technology/",
                "https://papers.example/Grade%2012%20Server/Consumer%20Studies/",
                "https://papers.example/Grade%2012%20Server/Dance%20Studies/",
                "https://papers.example/Grade%2012%20Server/Design/",
                "https://papers.example/Grade%2012%20Server/Dramatic%20Arts/",
                "https://papers.example/Grade%2012%20Server/Economics/",
                "https://papers.example/Grade%2012%20Server/Electrical%20Technology/",
                "https://papers.example/Grade%2012%20Server/Engineering%20Graphics%20%26%20Design/",
                "https://papers.example/Grade%2012%20Server/English/",
                "https://papers.example/1.IEB/Grade%2012/FRENCH/",
                "https://papers.example/Grade%2012%20Server/Geography/",
                "https://papers.example/Grade%2012%20Server/German/",
                "https://papers.example/Grade%2012%20Server/History/",
                "https://papers.example/Grade%2012%20Server/Hospitality/",
                "https://papers.example/Grade%2012%20Server/Information%20Technology/",
                "https://papers.example/Grade%2012%20Server/IsiNdebele/",
                "https://papers.example/Grade%2012%20Server/IsiXhosa/",
                "https://papers.example/Grade%2012%20Server/IsiZulu/",
                "https://papers.example/Grade%2012%20Server/LO/",
                "https://papers.example/Grade%2012%20Server/Life%20Sciences/",
                "https://papers.example/Grade%2012%20Server/Mathematical%20Literacy/",
                "https://papers.example/Grade%2012%20Server/Marine%20Sciences/",
                "https://papers.example/Grade%2012%20Server/Mathematics/",
                "https://papers.example/Grade%2012%20Server/Mechanical%20Technology/",
                "https://papers.example/Grade%2012%20Server/Music/",
                "https://papers.example/Grade%2012%20Server/Physics/",
                "https://papers.example/1.IEB/Grade%2012/PORTUGUESE/",
                "https://papers.example/Grade%2012%20Server/Religion%20Studies/",
                "https://papers.example/Grade%2012%20Server/SASL/",
                "https://papers.example/Grade%2012%20Server/Sepedi/",
                "https://papers.example/Grade%2012%20Server/Sesotho/",
                "https://papers.example/Grade%2012%20Server/Setswana/",
                "https://papers.example/Grade%2012%20Server/Siswati/",
                "https://papers.example/1.IEB/Grade%2012/SPANISH/",
                "https://papers.example/Grade%2012%20Server/Technical%20Mathematics/",
                "https://papers.example/Grade%2012%20Server/Technical%20Sciences/",
                "https://papers.example/Grade%2012%20Server/Tourism/",
                "https://papers.example/Grade%2012%20Server/Tshivenda/",
                "https://papers.example/Grade%2012%20Server/Visual%20Arts/",
                "https://papers.example/Grade%2012%20Server/Xitsonga/"};

        // Most entries use the open?id= form, while some, such as index 5 for Arabic, point to a
        // folder instead; FileEntry receives either form unchanged as its third argument.
        String[] googleDriveLink = {"https://drive.google.com/open?id=DRIVE_FILE_ID_01",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_02",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_03",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_04",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_05",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_06?usp=drive_link",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_07",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_08",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_09",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_10",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_11",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_12",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_13",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_14",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_15",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_16",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_17",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_18?usp=sharing",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_19",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_20?usp=drive_link",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_21",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_22",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_23",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_24",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_25",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_26",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_27",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_28",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_29",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_30?usp=sharing",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_31",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_32",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_33",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_34",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_35?usp=sharing",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_36",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_37",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_38",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_39",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_40",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_41",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_42?usp=sharing",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_43",
                "https://drive.google.com/drive/folders/DRIVE_FOLDER_ID_44?usp=sharing",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_45",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_46",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_47",
                "https://drive.google.com/open?id=DRIVE_FILE_ID_48"};
        // A fresh list on every onCreate, so recreating the activity, for example after rotation,
        // never keeps entries from an earlier instance.
        papers = new ArrayList<>();
        // The bound comes from titles alone, so extra entries in url or googleDriveLink are
        // ignored and missing ones cause an exception.
        for (int i = START_INDEX; i < titles.length; ++i) {
            // Trace for i = 0: title "Accounting - RSA", its Accounting folder address and the
            // first Drive link become one entry; the list order therefore matches the title order,
            // including Marine Sciences coming after Mathematical Literacy.
            FileEntry paperObject = new FileEntry(titles[i], url[i], googleDriveLink[i]);
            // The raw list accepts the entry without type checks; only FileEntry objects are ever
            // added here.
            papers.add(paperObject);
        }

        // Populating UI
        adapter = new FileEntryAdapter(this, papers);
        // Setting the adapter makes the ListView draw one row per entry in papers as the adapter
        // presents them.
        binding.listView.setAdapter(adapter);
        // Marks the ListView clickable before the click listener is attached on the next line.
        binding.listView.setClickable(true);
        // Item clicks go to a listener built with this activity and the constant 3; it is attached
        // only after the adapter, so clicks can arrive only once rows exist.
        binding.listView.setOnItemClickListener(new NavItemClickListener(this, 3));
    }
}
