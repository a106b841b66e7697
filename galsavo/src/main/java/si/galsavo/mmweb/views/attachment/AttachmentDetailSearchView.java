/*
 * Contract the attachment detail search presenter drives: init binds the filter bean and list
 * sources, addAttachmentDetailTable builds and returns the table presenter, and
 * clearOznakaFieldValue resets the oznaka filter.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentDetailSearchView extends BaseView {
	
	void init(VPriklj prikljFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	AttachmentDetailTablePresenter addAttachmentDetailTable(ProxyData proxyData, VPriklj prikljFilterData);
	
	void showResultsOnSearch();
	
	void clearOznakaFieldValue();

}
