/*
 * Contract the column options presenter uses to build its window, close it and read a chosen date.
 */
package si.galsavo.mmweb.views.utils;

import java.util.Date;

import si.galsavo.mmweb.views.base.BaseView;

public interface TableColumnOptionsView extends BaseView {

	public void closeView();

	public void addSelectAllButton(String columnId);

	public void addDeselectAllButton(String columnId);

	public void addDateField(String columnId);

	public Date getDateFieldValue();

}
