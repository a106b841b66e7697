/*
 * Drives the window that creates or edits one view group and, for a saved group, the products
 * shown in it. The constructor fixes `insertOperation` from `isNewEntry()`, and `init` then fills
 * the window in a set order. Guava `@Subscribe` handlers react to color picks, table selections,
 * the add-product request, child-form saves and deletes, and the confirm and cancel buttons. The
 * product table presenter and the article search presenter are kept in fields so later handlers
 * can refresh or close them. A successful save closes the window and posts
 * `FbViewGroupWriteToDBSuccessEvent` on the global bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbViewGroup;
import si.galsavo.mm.entities.FbViewProduct;
import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColorSelectedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class FbViewGroupFormPresenter extends BasePresenter {

	private FbViewGroupFormView view;
	private FbViewGroup fbViewGroup;

	/**
	 * Fixed at construction. It picks the caption verb, whether defaults are applied, whether the
	 * product table exists, and what happens after confirm.
	 */
	private boolean insertOperation;
	
	/**
	 * Set only in edit mode by `addOrReplaceComponents`, so it stays null for a new group. Every
	 * handler that calls `search()` on it relies on the form having been opened for an existing
	 * group.
	 */
	private FbViewProductTablePresenter fbViewProductTablePresenter;
	/**
	 * Assigned when the article search window opens. `doActionOnProductSelection` uses it to close
	 * that window, so that selection must come after the window was shown.
	 */
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;

	public FbViewGroupFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, FbViewGroupFormView view,
			FbViewGroup fbViewGroup) {
		super(globalEventBus, presenterEventBus, proxy, view);	
		this.view = view;
		this.fbViewGroup = fbViewGroup;
		this.insertOperation = fbViewGroup.isNewEntry();
		init();
	}

	/**
	 * Defaults are applied before `view.init` so the bound form shows them. Required-field marking
	 * comes after `view.init` because the field only exists once the form is built.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();		
		view.init(fbViewGroup, getDataSourceMap());
		addOrReplaceComponents();
		setRequiredFields();
	}

	private String getViewCaption() {
		// Example: the `FB_GROUP_NS` translation + " - " + the `INSERT_V` translation for a new
		// group, or the `EDIT_V` translation otherwise.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("FB_GROUP_NS"))).append(" - ").toString();
		if(insertOperation) {
			caption = caption + getProxy().getTranslation("INSERT_V");
		} else {
			caption = caption + getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Existing groups keep their stored values; only new entries get defaults.
		if (!insertOperation) {
			return;
		}			
		getEjbProxy().getFbViewProduct().setDefaultFbViewGroupValues(getMarinaProxy(), fbViewGroup);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key must equal the property id "idFbLocation" that the view's field creator builds,
		// so that field offers this location list.
		dataSourceMap.put("idFbLocation", new ListDataSource<FbLocation>(getFbLocations(), FbLocation.class));
		return dataSourceMap;
	}
	
	private List<FbLocation> getFbLocations() {
		FbLocation fbLocationFilterData = new FbLocation();
		// Limits the choices to active locations belonging to the proxy's current location.
		fbLocationFilterData.setNnlocationId(getProxy().getLocationId());
		fbLocationFilterData.setActive(YesNoKey.YES.engVal());
		return getEjbProxy().getFbLocation().getFbLocationFilterResultList(getMarinaProxy(), -1, -1, fbLocationFilterData, null);
	}
	
	private void addOrReplaceComponents() {
		if(!insertOperation) {
			// Product rows hang off a saved group, so the table is attached and searched from page
			// one only in edit mode.
			fbViewProductTablePresenter = view.addFbViewProductTable(getProxy(), getFbViewProductFilterData());
			fbViewProductTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	private VFbViewProduct getFbViewProductFilterData() {
		VFbViewProduct fbViewProductFilterData = new VFbViewProduct();
		// A null group id is replaced by -1, so the filter never carries null.
		fbViewProductFilterData.setIdFbViewGroup(NumberUtils.minusOneIfNull(fbViewGroup.getIdFbViewGroup()));
		return fbViewProductFilterData;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("description");
	}
	
	@Subscribe
	public void handleEvent(ColorSelectedEvent event) {
		// Only the picker whose trimmed id equals "color" writes into the entity; other pickers on
		// the same bus are ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), "color")) {
			fbViewGroup.setColor(event.getColorRgbString());
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		showWarehouseArticleManagerView();
	}
	
	private void showWarehouseArticleManagerView() {
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(getArticleFilterData());
	}
	
	private VSArtikli getArticleFilterData() {
		VSArtikli articleFilterData = new VSArtikli();
		// Offers only articles flagged for fb, for sale and in use, in the warehouse tied to the
		// current fb location.
		articleFilterData.setFb(YesNoKey.YES.engVal());
		articleFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
		articleFilterData.setSale(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		return articleFilterData;
	}
	
	/**
	 * One handler serves both the product table and the article search; the selected bean's target
	 * class picks the branch. A cleared selection (null bean) does nothing.
	 */
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if(event.getSelectedBean() == null) {
			return;
		}
		if(event.getTargetClass().isAssignableFrom(VFbViewProduct.class)) {
			doActionOnFbViewProductSelection((VFbViewProduct)event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnProductSelection((VSArtikli)event.getSelectedBean());
		}
	}
	
	private void doActionOnFbViewProductSelection(VFbViewProduct vFbViewProduct) {
		// The row is reloaded as an entity by its id, and the product form opens only if that
		// entity was found.
		FbViewProduct fbViewProduct = getEjbProxy().getUtils().findEntity(FbViewProduct.class, vFbViewProduct.getIdFbViewProduct());
		if(Objects.nonNull(fbViewProduct)) {
			view.showFbViewProductFormView(fbViewProduct);
		}		
	}
	
	private void doActionOnProductSelection(VSArtikli product) {
		// The search window is closed before the insert, so a failed check shows its warning over
		// the form rather than over the search.
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		checkAndInsertFbViewProduct(product.getIdArtikel());
	}
	
	/**
	 * The new product links the current group id to the chosen article. If the check fails,
	 * `CheckException` shows its message and the table is not refreshed.
	 */
	private void checkAndInsertFbViewProduct(Long idArtikel) {
		FbViewProduct fbViewProduct = new FbViewProduct();
		fbViewProduct.setIdFbViewGroup(fbViewGroup.getIdFbViewGroup());
		fbViewProduct.setIdArtikel(idArtikel);
		try {
			getEjbProxy().getFbViewProduct().checkAndInsertOrUpdateFbViewProduct(getMarinaProxy(), fbViewProduct);
			fbViewProductTablePresenter.search();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Refreshes the product list after the product form saves; the delete handler below does the
	 * same.
	 */
	@Subscribe
	public void handleEvent(FbEvents.FbViewProductWriteToDBSuccessEvent event) {
		fbViewProductTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(FbEvents.FbViewProductDeleteFromDBSuccessEvent event) {
		fbViewProductTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * For a new group, the saved group is reloaded by the id that the save leaves on `fbViewGroup`
	 * and reopened, now in edit mode, where the product table is available. A failed check keeps
	 * this window open and shows a warning.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateFbViewGroup();
			if(insertOperation) {
				FbViewGroup newFbViewGroup = getEjbProxy().getUtils().findEntity(FbViewGroup.class, fbViewGroup.getIdFbViewGroup());
				view.showFbViewGroupFormView(newFbViewGroup);
			}
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateFbViewGroup() throws CheckException {
		if(insertOperation) {
			// The id is cleared so the save is treated as an insert.
			fbViewGroup.setIdFbViewGroup(null);
		}
		// If this check throws, the notification, closing and success event below are all skipped.
		getEjbProxy().getFbViewProduct().checkAndInsertOrUpdateFbViewGroup(getMarinaProxy(), fbViewGroup);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();		
		getGlobalEventBus().post(new FbEvents.FbViewGroupWriteToDBSuccessEvent().setEntity(this.fbViewGroup));
	}
}
