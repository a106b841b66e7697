/*
 * View contract for the online attachment selection window. The presenter calls init,
 * addAttachmentTable and updateAttachmentTable in that order, then refreshes the table after each
 * search.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentOnlineSelectionView extends BaseView{

	public void init(Nnpriklj nnprikljFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	public void closeView();
	public void showResultsOnSearch();
	public void addAttachmentTable(ProxyData proxyData);
	public void updateAttachmentTable(List<Nnpriklj> attachments);
	/**
	 * Sets the pier filter field.
	 */
	public void setPierFieldValue(String pier);
	/**
	 * Passing null clears this filter field, as the presenter's clear handler does.
	 */
	public void setOpisFieldValue(String opis);
}
