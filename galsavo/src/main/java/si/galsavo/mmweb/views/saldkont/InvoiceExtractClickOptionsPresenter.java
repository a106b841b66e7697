/*
 * Offers the stored PDF of a selected statement in a small window. The constructor loads the
 * SaldkontIzpisek by id, sets the caption, and looks up the printed document registered under the
 * IZPISEK module code with the statement id as reference. The show-PDF button is enabled only when
 * that document has file data. A file-button click closes the window and then shows the file if
 * one was found.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.SaldkontIzpisek;
import si.galsavo.mm.enums.InvoiceModulType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonFileClickedEvent;

public class InvoiceExtractClickOptionsPresenter extends BasePresenter {
	private InvoiceExtractClickOptionsView view;
	private SaldkontIzpisek saldkontIzpisekSelected;
	
	private FileByteData pdf;

	public InvoiceExtractClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			InvoiceExtractClickOptionsView view, Long idSaldkontIzpisek) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The id must resolve to an entity, because initPDF reads the entity's id.
		this.saldkontIzpisekSelected = getProxy().getEjbProxy().getUtils()
				.findEntity(SaldkontIzpisek.class, idSaldkontIzpisek);
		view.setViewCaption(proxy.getTranslation("FINANCIAL_DOCUMENTS"));
		initPDF();
	}

	private void initPDF() {
		PrintDok printDok = getProxy().getEjbProxy().getPrintDok().getPrintedDocumentByModulAndReferenca(
				InvoiceModulType.IZPISEK.getCode(), StringUtils.emptyIfNull(StringUtils.getStringFromLong(saldkontIzpisekSelected.getIdSaldkontIzpisek())));
		pdf = printDok == null ? null : printDok.getFileData();
		if (pdf != null) {
			view.setShowPDFButtonEnabled(true);
		} else {
			view.setShowPDFButtonEnabled(false);
		}
	}

	@Subscribe
	public void handleEvent(ButtonFileClickedEvent event) {
		// The window closes on every click, even when there is no PDF to show.
		view.closeWindow();
		if (pdf != null) {
			view.showFileShowView(pdf);
		}
	}
	

}
