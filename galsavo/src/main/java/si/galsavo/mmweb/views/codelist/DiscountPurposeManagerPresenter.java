/*
 * Tracks the selected discount-purpose row and drives the view's insert and edit buttons and its
 * form, reacting to events delivered through Guava EventBus subscriptions. A selection change
 * stores the row, updates the buttons and opens the form on a copy reloaded by its sifra. Save and
 * delete successes re-run the table search from page one and are re-posted to the global bus. The
 * constructor assigns the view before calling init, because init calls into the view.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DiscountEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

/**
 * Table of discount purposes with insert and edit; selecting a row also opens its form.
 */
public class DiscountPurposeManagerPresenter extends DiscountPurposeSearchPresenter {

	private DiscountPurposeManagerView view;
	
	private Nnamenpopust selectedNamenPopust;

	public DiscountPurposeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			DiscountPurposeManagerView view, Nnamenpopust namenPopust) {
		super(globalEventBus, presenterEventBus, proxy, view, namenPopust);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertDiscountPurposeButtonEnabled(true);
		// Insert stays enabled at all times, while edit is enabled only while a row is selected.
		view.setEditDiscountPurposeButtonEnabled(Objects.nonNull(selectedNamenPopust));
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.InsertDiscountPurposeEvent event) {
		view.showDiscountPurposeFormView(new Nnamenpopust());
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.EditDiscountPurposeEvent event) {
		showDiscountPurposeFormViewFromSelectedObject();
	}
	
	private void showDiscountPurposeFormViewFromSelectedObject() {
		// Reloads the entity by sifra so the form edits a fresh copy; needs a non-null selection.
		Nnamenpopust nnamenpopust = getEjbProxy().getUtils().findEntity(Nnamenpopust.class, selectedNamenPopust.getSifra());
		view.showDiscountPurposeFormView(nnamenpopust);
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.DiscountPurposeWriteToDBSuccessEvent event) {
		getDiscountPurposeTablePresenter().goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(DiscountEvents.DiscountPurposeDeleteFromDBSuccessEvent event) {
		getDiscountPurposeTablePresenter().goToFirstPageAndSearch();
		// The deleted row is forgotten before the buttons are recomputed, so edit ends up
		// disabled.
		selectedNamenPopust = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only Nnamenpopust rows count as a selection; anything else clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(Nnamenpopust.class)) {
			// The check passes when the target class is Nnamenpopust or a supertype of it, and the
			// cast then relies on the bean itself being an Nnamenpopust.
			selectedNamenPopust = (Nnamenpopust) event.getSelectedBean();
		} else {
			selectedNamenPopust = null;
		}
		doActionOnDiscountPurposeSelection();
	}
	
	private void doActionOnDiscountPurposeSelection() {
		setFieldsEnabledOrDisabled();
		// Selecting a row opens its form at once, so edit reopens that same row.
		if(Objects.nonNull(selectedNamenPopust)) {
			showDiscountPurposeFormViewFromSelectedObject();
		}
	}
}
