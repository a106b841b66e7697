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

	void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> map);

	void showWarning(String description);

	void showError(String description);

	void showNotification(String description);

	void closeView();

	void setKategorijaFieldInputRequired();

	void setObjektFieldInputRequired();

	void setNPrivezaFieldInputRequired();

	void setFieldEnabledById(String propertyId, boolean enabled);

	void replaceFieldWithDualMeasureComponentById(String propertyId, boolean useDualLengthMeasure);

	/**
	 * disableFields is an extra switch; the presenter uses it only for surface.
	 */
	void replaceFieldWithDualMeasureComponentById(String propertyId, boolean useDualLengthMeasure, boolean disableFields);

	void setBerthSubleasesButtonEnabled(boolean enabled);

	void setBerthSubleasesButtonVisible(boolean visible);

	void showBerthSubleaseManagerView(VBerthSublease vBerthSubleasesFilterData);

}
