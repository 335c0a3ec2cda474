/*
 * Abstract HostActivity subclass that adds no members of its own.
 */
package app.callbacks;

import app.tasks.HostActivity;

public abstract class BaseHostWebView extends HostActivity {}
