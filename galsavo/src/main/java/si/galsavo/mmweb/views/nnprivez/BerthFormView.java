/*
 * Declares the calls a berth form presenter makes on its view: set it up from an Nnprivez and
 * keyed list data sources, show messages, mark fields required or enabled, swap fields for
 * dual-measure components, and drive the sublease button and manager view.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * Operations the berth form presenter calls on its view.
 */
public interface BerthFormView extends BaseView {

	/**
	 * Each list data source in map is reached by its String key.
	 */
	void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> map);

	void showWarning(String description);

	void showError(String description);

	void showNotification(String description);

	void closeView();

	void setKategorijaFieldInputRequired();

	void setObjektFieldInputRequired();

	void setNPrivezaFieldInputRequired();

	void setFieldEnabledById(String propertyId, boolean enabled);

	/**
	 * Overload without the squared flag.
	 */
	void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled);

	/**
	 * squared marks an area field; the presenter sets it only for surface.
	 */
	void replaceFieldWithDualMeasureComponentById(String id, boolean secondaryMeasureComponentEnabled, boolean squared);

	void setBerthSubleasesButtonEnabled(boolean enabled);

	void setBerthSubleasesButtonVisible(boolean visible);

	void showBerthSubleaseManagerView(VBerthSublease vBerthSubleasesFilterData);

}
