package app.callbacks;

/**
 * One row of a paper or guide list: its title, its web-server folder URL and its Drive link.
 */
public final class FileEntry
{
    public final String name;
    public final String url;
    public final String gdrive;

    public FileEntry( String name, String url, String gdrive )
    {
        this.name = name;
        this.url = url;
        this.gdrive = gdrive;
    }
}
