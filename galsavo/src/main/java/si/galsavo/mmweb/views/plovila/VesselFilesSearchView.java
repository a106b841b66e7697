/*
 * Contract the search presenter uses to drive its window: setting up filter fields, attaching the
 * result table, showing comment and image, and toggling fields by id.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselFilesSearchView extends BaseView {

	void init(VDatotekePlovil datotekePlovilFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	/**
	 * Returns the table presenter that the search presenter keeps for all later searches.
	 */
	VesselFilesTablePresenter addVesselFilesTable(ProxyData proxy, VDatotekePlovil datotekePlovilFilterData);

	void clearAllFormFields();

	void showResultsOnSearch();

	/**
	 * An empty array is used to clear the shown image.
	 */
	void refreshImage(byte[] imageData);

	void setKomentarFieldValue(String comment);

	void setFieldEnabledById(String fieldId, boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);

	void setFiltersVisible(boolean visible);

	void showImagePreviewView(byte[] imageData, String extension);

}
