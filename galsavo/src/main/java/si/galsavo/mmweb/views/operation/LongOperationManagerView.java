/*
 * Contract the manager presenter uses to build and drive its window: setting up the filter form,
 * creating the two table presenters, resetting filters, selecting rows and opening related views.
 */
package si.galsavo.mmweb.views.operation;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.saldkont.InvoiceGeneratorMainPresenter;

public interface LongOperationManagerView extends BaseView {

	void init(VLongOperation longOperationFilterData, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showQuestion(String senderId, String question);
	
	void showNotification(String notification);

	/**
	 * The view creates the returned presenter and binds it to a table it adds; the caller keeps
	 * the presenter to run searches.
	 */
	LongOperationTablePresenter addLongOperationTable(ProxyData proxyData, VLongOperation longOperationFilterData);

	LongOperationDetailTablePresenter addLongOperationDetailTable(ProxyData proxyData, LongOperationDetail longOperationDetailFilterData);

	void setTypeFilterFieldValue(String value);

	void setStatusFilterFieldValue(Integer value);
	
	/**
	 * Selects the operation row whose item id equals the given id.
	 */
	void selectLongOperationById(Long idLongOperation);

	InvoiceGeneratorMainPresenter showInvoiceGeneratorView(VSaldkont invoiceResultsFilterData);

	void showWarehouseArticleManagerView(VSArtikli sArtikliFilterData);

}
