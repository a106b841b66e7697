/*
 * Operations the category form presenter uses to drive its window: binding the record with its
 * choice lists, messages, closing, and toggling single fields. All field methods work only after
 * init has bound the record.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mmweb.views.base.BaseView;

public interface MnnkategFormView extends BaseView {

	public void init(MNnkateg mnnkateg, Map<String, ListDataSource<?>> dataSourceMap);

	public void showWarning(String message);

	public void showError(String message);

	public void showNotification(String message);
	
	public void closeView();

	public void setDescriptionFieldInputRequired();

	public void setDeleteButtonVisible(boolean visible);

	public void setRangeFieldVisible(boolean visible);

	public void setRangeFromFieldVisible(boolean visible);

	public void setRangeToFieldVisible(boolean visible);

	public void setFieldEnabledById(String fieldProperty, boolean enabled);

}
