/*
 * Lists what the search presenter needs from its window: building the form from a filter and
 * dropdown sources keyed by field id, and adding the file table, which returns its presenter. It
 * also covers clearing fields, updating the comment and preview image, enabling or showing fields
 * by id, and opening an image preview.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerFileSearchView extends BaseView {
	
	void init(VDatotekeKupcev datotekeKupcevFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	OwnerFileTablePresenter addOwnerFileTable(ProxyData proxy, VDatotekeKupcev datotekeKupcevFilterData);
	
	void clearAllFormFields();
	
	void showResultsOnSearch();
	
	void refreshImage(byte[] imageByteData);
	
	void setKomentarFieldValue(String komentar);
	
	void setFieldEnabledById(String fieldId, boolean enabled);

	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setFiltersVisible(boolean visible);
	
	void showImagePreviewView(byte[] imageData, String photoSuffix);

}
