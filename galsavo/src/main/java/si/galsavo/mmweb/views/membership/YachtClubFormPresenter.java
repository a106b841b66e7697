/*
 * Drives the create-or-edit window for a YachtClub discount record. The constructor decides
 * whether this is an insert from the record's id, then fills the view in a fixed order.
 * Afterwards, bus events keep the linked article in step: the search button opens an article
 * search, picking a row stores its id, and the delete button clears it. On confirm, the record is
 * checked and saved. A CheckException leaves the window open with a warning, while success closes
 * the window and posts the saved entity on the global bus.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnamenpopust;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.YachtClub;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.YachtClubEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleSearchPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class YachtClubFormPresenter extends BasePresenter {

	private YachtClubFormView view;
	
	/**
	 * The entity edited in place. The view's form is built over this same object, so setters
	 * called here and form edits act on one instance.
	 */
	private YachtClub yachtClub;
	/**
	 * Fixed at construction: true only when the entity arrived without an id.
	 */
	private boolean insertOperation;
	/**
	 * Set only when the article search is opened, and used when a row is picked there.
	 */
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;
	
	public YachtClubFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			YachtClubFormView view, YachtClub yachtClub) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.yachtClub = yachtClub;
		this.insertOperation = Objects.isNull(yachtClub.getIdYachtClub());
		init();
	}

	/**
	 * Order matters. Defaults are applied before view.init so the form shows them. The article
	 * name, the required marker and the enabled state all touch form fields, which exist only
	 * after view.init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(yachtClub, getDataSourceMap());
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("OWNER_DISCOUNT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * On insert, a blank active flag defaults to YES. An existing value is kept.
	 */
	private void setDefaultValues() {
		if(insertOperation) {
			if(StringUtils.isBlank(yachtClub.getAct())) {
				yachtClub.setAct(YesNoKey.YES.engVal());
			}
		}
	}
	
	/**
	 * Keys are the entity property ids of the combo fields. Each list is read once per window.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap(){
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("storitev", new ListDataSource<>(
				getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis"), MNnstomar.class));
		dataSourceMap.put("idGrupa", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(SGrupe.class, "naziv"), SGrupe.class));
		dataSourceMap.put("idCategory", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(SCategory.class, "opis"), SCategory.class));
		// One list of active owner types, ordered by description, is loaded once and backs both
		// the owner type and the vessel owner type combos.
		List<Nnvrskup> ownerTypes = getEjbProxy().getSifranti().getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis");

		dataSourceMap.put("vrsta", new ListDataSource<>(ownerTypes, Nnvrskup.class));
		dataSourceMap.put("plovilaVrsta", new ListDataSource<>(ownerTypes, Nnvrskup.class));
		dataSourceMap.put("discountPurpose", new ListDataSource<>(getEjbProxy().getSifranti().getAllEntries(Nnamenpopust.class, "opis"), Nnamenpopust.class));
		return dataSourceMap;
	}
	
	private void setCalculatedValues() {
		setArticleName();
	}

	/**
	 * Looks the article up by its stored id and shows its first name. When no entity is found, the
	 * field is cleared to null.
	 */
	private void setArticleName() {
		SArtikli article = getEjbProxy().getUtils().findEntity(SArtikli.class, yachtClub.getIdArtikel());
		view.setTextFieldValueById("articleName", Objects.nonNull(article) ? article.getNaziv1() : null);
	}

	private void setRequiredFields() {
		view.setPopustInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("articleName", false);
	}
	
	/******************** Events ********************/
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(new VSArtikli());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A null selection is ignored. Otherwise only clicks whose target class is VSArtikli or a
		// supertype of it are treated as an article pick.
		if(event.getSelectedBean() == null) {
			return;
		} else if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnMaterialSelection((VSArtikli)event.getSelectedBean());
		}
	}
	
	/**
	 * Depends on the search presenter stored when the search was opened. The search window is
	 * closed before the new article id is shown.
	 */
	private void doActionOnMaterialSelection(VSArtikli product) {
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		yachtClub.setIdArtikel(product.getIdArtikel());
		setArticleName();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.DeleteWarehouseArticleEvent event) {
		yachtClub.setIdArtikel(null);
		setArticleName();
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
	 * A CheckException is shown as a warning and the window stays open with the user's input
	 * intact.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateYachtClub();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateYachtClub() throws CheckException {
		if(insertOperation) {
			yachtClub.setIdYachtClub(null);
		}
		// If this call throws, none of the following steps run. The window stays open and no
		// success event is posted.
		getEjbProxy().getYachtClub().checkAndInsertOrUpdateYachtClub(getMarinaProxy(), yachtClub);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window closes, carrying the saved entity so listeners can refresh.
		getGlobalEventBus().post(new YachtClubEvents.YachtClubWriteToDBSuccessEvent().setEntity(yachtClub));
	}
	
}
