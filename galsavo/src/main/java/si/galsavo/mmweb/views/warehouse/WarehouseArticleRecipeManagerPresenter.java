/*
 * Adds inserting and editing of article recipe records to the recipe search screen. The super
 * constructor builds the filter view and the table and runs the first search. This constructor
 * then adds the insert and edit buttons. Table selection events track the chosen row in
 * selectedArtikliWarehouse. Edit is enabled only while a row is selected, and selecting a row
 * opens the form at once. After the form reports a write or delete, the table is searched again.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.SArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseArticleRecipeManagerPresenter extends WarehouseArticleRecipeSearchPresenter {

	private WarehouseArticleRecipeManagerView view;
	/**
	 * Null while no VSArtikliWarehouse row is selected, including right after construction.
	 */
	private VSArtikliWarehouse selectedArtikliWarehouse;
	
	public WarehouseArticleRecipeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseArticleRecipeManagerView view, VSArtikliWarehouse artikliWarehouseFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, artikliWarehouseFilterData);
		// Assigned only after super returns, so the superclass init has already run against its
		// own reference to the same view.
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		// At construction no row is selected yet, so edit starts disabled while insert is enabled.
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setInsertWarehouseArticleRecipeButtonEnabled(true);
		view.setEditWarehouseArticleRecipeButtonEnabled(Objects.nonNull(selectedArtikliWarehouse));
	}
	
	private void setFieldsVisibility() {
		view.setInsertWarehouseArticleRecipeButtonVisible(true);
		view.setEditWarehouseArticleRecipeButtonVisible(true); 
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseArticleRecipeEvent event) {
		SArtikliWarehouse sArtikliWarehouse = new SArtikliWarehouse();
		// The new record takes its article id from the filter bean, so it belongs to the filtered
		// article.
		sArtikliWarehouse.setIdArtikel(getArtikliWarehouseFilterData().getIdArtikel());
		view.showWarehouseArticleRecipeFormView(sArtikliWarehouse);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseArticleRecipeEvent event) {
		showWarehouseArticleRecipeFormFromSelectedObject();
	}
	
	private void showWarehouseArticleRecipeFormFromSelectedObject() {
		// Reloads the full entity by the row's idArtikelWarehouse. This needs a selected row,
		// which is why edit stays disabled without one.
		SArtikliWarehouse sArtikliWarehouse = getEjbProxy().getUtils().findEntity(SArtikliWarehouse.class, 
				selectedArtikliWarehouse.getIdArtikelWarehouse());
		view.showWarehouseArticleRecipeFormView(sArtikliWarehouse);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleRecipeDeleteFromDBSuccessEvent event) {
		getWarehouseArticleRecipeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleRecipeWriteToDBSuccessEvent event) {
		getWarehouseArticleRecipeTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// The selection is kept only if it is non-null and the event's target class is
		// VSArtikliWarehouse or a supertype of it; anything else, including a cleared selection,
		// resets it to null.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VSArtikliWarehouse.class)) {
			selectedArtikliWarehouse = (VSArtikliWarehouse) event.getSelectedBean();
		}else {
			selectedArtikliWarehouse = null;
		}
		setFieldsEnabledOrDisabled();
		// Selecting a row opens the form directly, without pressing the edit button.
		if(Objects.nonNull(selectedArtikliWarehouse)) {
			showWarehouseArticleRecipeFormFromSelectedObject();
		}
	}
}
