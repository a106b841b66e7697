/*
 * Extends the status search presenter with insert and edit handling. It tracks the row selected in
 * the table, enables the edit button only while a row is selected, and opens the form as soon as a
 * row is selected. When the form reports a successful save on the bus, it searches the table again
 * so the change shows up.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OfferStatusEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OfferStatusManagerPresenter extends OfferStatusSearchPresenter {

	private OfferStatusManagerView view;
	/**
	 * Null until a table row of the right type is selected; the edit button's enabled state
	 * follows it.
	 */
	private Nnstatpon selectedNnstatpon;

	public OfferStatusManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OfferStatusManagerView view, Nnstatpon nnstatponFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnstatponFilterData);
		this.view = view;
		init();
	}

	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertOfferStatusButtonEnabled(true);
		view.setEditOfferStatusButtonEnabled(Objects.nonNull(selectedNnstatpon));
	}
	
	private void setFieldsVisibility() {
		// The insert button stays enabled but hidden, so new entries cannot be created through it
		// in this view.
		view.setInsertOfferStatusButtonVisible(false);
	}
	
	@Subscribe
	public void handleEvent(OfferStatusEvents.InsertOfferStatusEvent event) {
		view.showOfferStatusFormView(new Nnstatpon());
	}

	@Subscribe
	public void handleEvent(OfferStatusEvents.EditOfferStatusEvent event) {
		showNnstatponFormViewFromSelectedObject();
	}

	private void showNnstatponFormViewFromSelectedObject() {
		// Reloads the entry by its code so the form edits a fresh instance rather than the bean
		// held by the table row.
		Nnstatpon nnstatpon = getEjbProxy().getUtils().findEntity(Nnstatpon.class, selectedNnstatpon.getCode());
		view.showOfferStatusFormView(nnstatpon);
	}

	@Subscribe
	public void handleEvent(OfferStatusEvents.OfferStatusWriteToDBSuccessEvent event) {
		getOfferStatusTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only for a non-null bean whose target class fits Nnstatpon;
		// anything else clears it.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(Nnstatpon.class)) {
			selectedNnstatpon = (Nnstatpon) event.getSelectedBean();
		} else {
			selectedNnstatpon = null;
		}

		setFieldsEnabledOrDisabled();
		// Selecting a row opens the edit form straight away, the same as pressing edit.
		if (Objects.nonNull(selectedNnstatpon)) {
			showNnstatponFormViewFromSelectedObject();
		}
	}
}
