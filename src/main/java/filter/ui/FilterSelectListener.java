package filter.ui;

import filter.ui.adapter.FilterAdapter;

import org.hd.camera.photos.FilterCameraActivity;

public class FilterSelectListener implements FilterAdapter.Listener {
    public final FilterCameraActivity filterActivity;

    public FilterSelectListener(FilterCameraActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void onFilterSelected(int i) {
        // i must index FilterConfigs.configs; the same config string drives the live preview and
        // is stored in filterConfig.
        FilterCameraActivity.cameraView.setFilterWithConfig(FilterConfigs.configs[i]);
        this.filterActivity.filterConfig = FilterConfigs.configs[i];
    }
}
