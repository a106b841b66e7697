/*
 * Options window for one VSDokument. The cancel button shows only for users with the
 * WAREHOUSE_REVERSAL right, and only on a document whose RefDok is null or 0. The reopen button
 * needs the REOPEN_WAREHOUSE_DOCUMENT right and a CLOSED status. Cancelling closes the window and
 * opens a cancel view with a prepared copy of the stored SDokument. Reopening closes the window,
 * reopens the document through the EJB layer, shows a notification and posts the reloaded entity
 * on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.VSDokument;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class WarehouseDocumentClickOptionsPresenter extends BasePresenter {
	
	private WarehouseDocumentClickOptionsView view;
	private VSDokument sDokument;
	
	public WarehouseDocumentClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseDocumentClickOptionsView view, VSDokument sDokument) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sDokument = sDokument;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setCancelButtonVisible(getMarinaProxy().doesUserHaveRight(RightsPravica.WAREHOUSE_REVERSAL)
				&& (Objects.isNull(sDokument.getRefDok()) || sDokument.getRefDok().equals(0L)));
		view.setReopenButtonVisible(getMarinaProxy().doesUserHaveRight(RightsPravica.REOPEN_WAREHOUSE_DOCUMENT)
				&& sDokument.getStatus().equals(SDokument.Status.CLOSED.getCode()));
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.CancelWarehouseDocumentEvent event) {
		view.closeView();
		SDokument dokumentOrg = getEjbProxy().getUtils().findEntity(SDokument.class, sDokument.getIdDokument());
		// The copy has no id, no Opomba and a RefDok pointing at the original. Because its RefDok
		// is non-zero, the cancel button will not show for it.
		SDokument dokument = new SDokument(dokumentOrg);
		dokument.setIdDokument(null);
		dokument.setRefDok(sDokument.getIdDokument());
		dokument.setOpomba(null);
		view.showCancelWarehouseDocumentView(dokument);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ReopenWarehouseDocumentEvent event) {
		view.closeView();
		
		getEjbProxy().getWarehouseDocument().reopenWarehouseDocument(getMarinaProxy(), sDokument.getIdDokument());
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		
		// Reloaded after reopening so the posted entity carries the new status; nothing is posted
		// if the lookup returns null.
		SDokument document = getEjbProxy().getUtils().findEntity(SDokument.class, sDokument.getIdDokument());
		if (Objects.nonNull(document)) {
			getGlobalEventBus().post(new WarehouseEvents.WarehouseDocumentWriteToDBSuccessEvent().setEntity(document));
		}
	}
}
