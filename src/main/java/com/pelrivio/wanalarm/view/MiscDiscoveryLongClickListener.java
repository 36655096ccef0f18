package com.pelrivio.wanalarm.view;

import android.view.View;

/**
 * A listener that copies the log file on a long click.
 *
 */
class MiscDiscoveryLongClickListener implements View.OnLongClickListener
{
    /** The containing screen. */
    final MiscDiscovery discovery;

    /**
     * Constructor
     *
     * @param discovery
     *            The containing screen
     */
    MiscDiscoveryLongClickListener(MiscDiscovery discovery)
    {
        this.discovery = discovery;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
     */
    @Override
    public boolean onLongClick(View v)
    {
        // The copy runs on the thread that delivers the long click.
        this.discovery.copyLogFile();

        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view still runs.
        return false;
    }
}
