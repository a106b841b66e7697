/*
 * Adds insert and edit actions to the owner-type search screen. It tracks the row picked in the
 * table as selectedNnvrskup and enables the edit button only while a row is selected. It opens the
 * form dialog either with a new empty Nnvrskup or with the entity loaded by the selected row's
 * sifra; picking a row also opens the dialog straight away. A write-success event re-runs the
 * table search.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.VNnvrskup;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class OwnerTypeManagerPresenter extends OwnerTypeSearchPresenter {

	private OwnerTypeManagerView view;
	private VNnvrskup selectedNnvrskup;

	public OwnerTypeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerTypeManagerView view,
			VNnvrskup nnvrskupFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, nnvrskupFilterData);
		this.view = view;
		// Runs after the superclass constructor has added the table, so the buttons go into an
		// existing pagination bar.
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertOwnerTypeButtonEnabled(true);
		view.setEditOwnerTypeButtonEnabled(Objects.nonNull(selectedNnvrskup));
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.InsertOwnerTypeEvent event) {
		view.showOwnerTypeFormView(new Nnvrskup());
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.EditOwnerTypeEvent event) {
		showNnvrskupFormViewFromSelectedObject();
	}
	
	private void showNnvrskupFormViewFromSelectedObject() {
		// Loads the full Nnvrskup by the selected view row's sifra. A selection is needed here,
		// and the edit button's enabled state follows that.
		Nnvrskup nnvrskup = getEjbProxy().getUtils().findEntity(Nnvrskup.class, selectedNnvrskup.getSifra());
		view.showOwnerTypeFormView(nnvrskup);
	}
	
	@Subscribe
	public void handleEvent(OwnerTypeEvents.OwnerTypeWriteToDBSuccessEvent event) {
		getOwnerTypeTablePresenter().search();
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null selection, or a bean of any other class, clears the selection and disables edit.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VNnvrskup.class)) {
			selectedNnvrskup = (VNnvrskup) event.getSelectedBean();
		} else {
			selectedNnvrskup = null;
		}
		setFieldsEnabledOrDisabled();
		if (Objects.nonNull(selectedNnvrskup)) {
			showNnvrskupFormViewFromSelectedObject();
		}
	}
}
