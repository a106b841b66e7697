/*
 * Extends the search presenter with insert and edit actions. It tracks the row selected in the
 * table, reloads it as a Nngrusto entity, and asks the view to open the form for it. A new insert,
 * an edit click and a valid row selection each end in view.showNngrustoFormView. A successful
 * write reruns the search from the first page and posts the event again on the global bus.
 */
package si.galsavo.mmweb.views.service.group;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Nngrusto;
import si.galsavo.mm.entities.VNngrusto;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.NngrustoEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class NngrustoManagerPresenter extends NngrustoSearchPresenter {

	private NngrustoManagerView view;
	/**
	 * Entity reloaded for the current selection; null when nothing valid is selected, which keeps
	 * the edit button disabled.
	 */
	private Nngrusto selectedNngrusto;

	public NngrustoManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NngrustoManagerView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs after the super constructor has already added the table, so initView can attach its
		// buttons to the table's navigation bar.
		init();
	}

//INITS
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setInsertNngrustoButtonEnabled(true);
		// selectedNngrusto starts as null, so the edit button starts disabled.
		view.setEditNngrustoButtonEnabled(Objects.nonNull(selectedNngrusto));
	}

//EVENT HANDLERS
	@Subscribe
	public void handleEvent(NngrustoEvents.InsertNngrustoEvent event) {
		Nngrusto nngrusto = new Nngrusto();
		view.showNngrustoFormView(nngrusto);
	}

	@Subscribe
	public void handleEvent(NngrustoEvents.EditNngrustoEvent event) {
		showNngrustoFormViewFromSelectedObject();
	}

	private void showNngrustoFormViewFromSelectedObject() {
		// Needs a non-null selection; loads a fresh entity by the selected row's ngrupa key.
		Nngrusto nngrusto = getEjbProxy().getUtils().findEntity(Nngrusto.class, selectedNngrusto.getNgrupa());
		view.showNngrustoFormView(nngrusto);
	}

	@Subscribe
	public void handleEvent(NngrustoEvents.NngrustoWriteToDBSuccessEvent event) {
		getNngrustoTablePresenter().goToFirstPageAndSearch();
		// Posts the same event again so listeners on the global bus also learn of the write.
		getGlobalEventBus().post(event);
	}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selected bean is used only when it is non-null and the target class accepts
		// VNngrusto; any other selection clears it.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNngrusto.class)) {
			VNngrusto vNngrusto = (VNngrusto) event.getSelectedBean();
			selectedNngrusto = getEjbProxy().getUtils().findEntity(Nngrusto.class, vNngrusto.getNgrupa());
		}else {
			selectedNngrusto = null;
		}
		doActionOnNngrustoSelection();
	}

	private void doActionOnNngrustoSelection() {
		setFieldsEnabledOrDisabled();
		// A valid selection opens the form at once, just as the edit button does.
		if(Objects.nonNull(selectedNngrusto)) {
			showNngrustoFormViewFromSelectedObject();
		}
	}
}
