package garnera.products.apps.equalizeraudioplayer.view;

import android.view.View;

/**
 * Leaves track delete mode by clearing deletingTracks, redrawing the tracks and hiding the done button.
 */
class TrackDoneDeletingClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    TrackDoneDeletingClickListener(PlaylistFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.library.setDeletingTracks(false);
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.doneDeletingTracks.setVisibility(View.GONE);
    }
}
