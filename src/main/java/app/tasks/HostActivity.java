package app.tasks;

import androidx.appcompat.app.AppCompatActivity;

/** Common base of the app's screens that host ads and web content. */
public abstract class HostActivity extends AppCompatActivity {}
