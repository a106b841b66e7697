/*
 * Runs the construction material list window: it builds the table, loads its first page, adds
 * insert and edit buttons, and keeps edit enabled only while a row is selected. Insert opens an
 * empty form. Edit and every new selection reload the selected entity by sifra and open its form.
 * Save and delete success events refresh the table from page one and are posted again on the
 * global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ConstructionMaterialEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class ConstructionMaterialManagerPresenter extends BasePresenter {

	private ConstructionMaterialManagerView view;
	
	private NnkonsMat nnkonsMatFilterData;
	private ConstructionMaterialTablePresenter constructionMaterialTablePresenter;
	
	/**
	 * The last NnkonsMat picked in the table, or null. Edit reads its sifra, so edit must only
	 * fire while it is set.
	 */
	private NnkonsMat selectedNnkonsMat;
	
	public ConstructionMaterialManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ConstructionMaterialManagerView view, NnkonsMat nnkonsMatFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnkonsMatFilterData = nnkonsMatFilterData;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("CONSTRUCTION_MATERIAL"));
		constructionMaterialTablePresenter = view.addConstructionMaterialTable(getProxy(), nnkonsMatFilterData);
		// addButtons uses the table view created just above, and the enable step needs the
		// buttons, so this order must be kept.
		constructionMaterialTablePresenter.goToFirstPageAndSearch();
		view.addButtons();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertConstructionMaterialButtonEnabled(true);
		view.setEditConstructionMaterialButtonEnabled(selectedNnkonsMat != null);
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.InsertConstructionMaterialEvent event) {
		view.showConstructionMaterialFormView(new NnkonsMat());
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.EditConstructionMaterialEvent event) {
		showConstructionMaterialFormViewFromSelectedObject();
	}
	
	private void showConstructionMaterialFormViewFromSelectedObject() {
		// Loads a fresh copy by sifra instead of handing the table's row object to the form.
		NnkonsMat nnkonsMat = getEjbProxy().getUtils().findEntity(NnkonsMat.class, selectedNnkonsMat.getSifra());
		view.showConstructionMaterialFormView(nnkonsMat);
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.ConstructionMaterialWriteToDBSuccessEvent event) {
		constructionMaterialTablePresenter.goToFirstPageAndSearch();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ConstructionMaterialEvents.ConstructionMaterialDeleteFromDBSuccessEvent event) {
		constructionMaterialTablePresenter.goToFirstPageAndSearch();
		// The deleted row can no longer be selected, so the selection is dropped and edit is
		// disabled.
		selectedNnkonsMat = null;
		setFieldsEnabledOrDisabled();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A selection is accepted only when a bean is selected and the event's target class is
		// NnkonsMat or a supertype of it; anything else clears the selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(NnkonsMat.class)) {
			selectedNnkonsMat = (NnkonsMat) event.getSelectedBean();
		} else {
			selectedNnkonsMat = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedNnkonsMat != null) {
			showConstructionMaterialFormViewFromSelectedObject();
		}
	}
}
