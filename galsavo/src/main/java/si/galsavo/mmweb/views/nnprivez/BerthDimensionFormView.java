/*
 * Contract between the berth-dimension form presenter and its window. It covers binding an entity,
 * showing messages, closing, toggling the delete button and swapping the four range fields for
 * dual-measure components.
 */
package si.galsavo.mmweb.views.nnprivez;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthDimensionFormView extends BaseView {
	/**
	 * The map supplies list data for fields by property name. The form presenter passes null.
	 */
	void init(BerthDimension berthDimension, Map<String, ListDataSource<?>> dataSourceMap);
	void showWarning(String warning);
	void showError(String error);
	void showNotification(String notification);
	void closeView();
	void setDeleteBerthDimensionButtonVisible(boolean visible);
	void replaceDimensionFromWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceDimensionToWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceWidthFromWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
	void replaceWidthToWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled);
}
