/*
 * Drives a warehouse article search window that adds editing, data import, shortcut creation and,
 * when the filter data asks for it, single or multi-article selection on top of the inherited
 * search. Guava EventBus subscriptions receive button, table and dialog events and update two
 * pieces of state: the single selected row and a list of checked rows. The constructor's init
 * order matters: the view builds its buttons, the checkbox column is added if multiple selection
 * is on, and only then are button states and visibility set. Chosen articles leave through the
 * global bus as selection-success events, and the window closes.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class WarehouseArticleManagerPresenter extends WarehouseArticleSearchPresenter {

	/**
	 * Property id of the extra checkbox column; header clicks are matched against it after
	 * trimming.
	 */
	private static final String WAREHOUSE_ARTICLE_TABLE_COLUMN_ID = "warehouseArticleTableColumnId";
	
	private WarehouseArticleManagerView view;
	
	private VSArtikli selectedWarehouseArticle;
	/**
	 * Checked rows in multiple-selection mode, kept unique by getIdArtikel; this same list object
	 * is handed to the view's checkbox column and posted on confirmation.
	 */
	private List<VSArtikli> selectedWarehouseArticles;
	/**
	 * Starts false, so the first pass through selectOrDeselectAllArticles only empties the list;
	 * each header click flips it.
	 */
	private boolean selectAll;
	
	public WarehouseArticleManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WarehouseArticleManagerView view,
			VSArtikli artikliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, artikliFilterData);
		this.view = view;
		// Must exist before init, since addOrRemoveComponents passes it to the view.
		selectedWarehouseArticles = new ArrayList<>();
		init();
	}
	
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void addOrRemoveComponents() {
		if(getArtikliFilterData().isMultipleSelection()) {
			view.addTableCheckBoxExtraColumn(WAREHOUSE_ARTICLE_TABLE_COLUMN_ID, selectedWarehouseArticles);
			selectOrDeselectAllArticles();
		}
	}
	
	private void selectOrDeselectAllArticles() {
		view.setTableHeaderCaption(WAREHOUSE_ARTICLE_TABLE_COLUMN_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllArticles();
		} else {
			selectedWarehouseArticles.clear();
		}
	}
	
	/**
	 * Adds each row of the table presenter's full result list whose id is not yet present; rows
	 * checked by hand are kept, and a repeated call adds nothing new.
	 */
	private void selectAllArticles() {
		for(VSArtikli article : getWarehouseArticleTablePresenter().getAllResultList()) {
			if(Objects.isNull(getArticleFromSelectedListById(article.getIdArtikel()))) {
				selectedWarehouseArticles.add(article);
			}
		}
	}
	
	/**
	 * Returns null when no entry has an equal id by NumberUtils.isEqualTo.
	 */
	private VSArtikli getArticleFromSelectedListById(Long idArtikel) {
		Optional<VSArtikli> articleOptional = selectedWarehouseArticles.stream().filter(a -> NumberUtils.isEqualTo(a.getIdArtikel(), idArtikel)).findFirst();
		return articleOptional.isPresent() ? articleOptional.get() : null; 
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Confirm is enabled only when at least one row is checked, and edit only while a single
		// row is selected.
		view.setConfirmSelectionButtonEnabled(Utils.isNotNullOrEmpty(selectedWarehouseArticles));
		view.setInsertWarehouseArticleButtonEnabled(true);
		view.setEditWarehouseArticleButtonEnabled(Objects.nonNull(selectedWarehouseArticle));
	}
	
	private void setFieldsVisibility() {
		view.setConfirmSelectionButtonVisible(getArtikliFilterData().isMultipleSelection());
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Stores the current stocks filter value as a DATA parameter named stocks on the new
		// shortcut before its form opens.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), 
				MarinaViewType.WAREHOUSE_ARTICLE_MANAGER_VIEW, getViewCaption());
		userShortcut.getUserShortcutParameters().add(new UserShortcutParam(UserShortcutParam.Type.DATA, "stocks", getArtikliFilterData().getStocks()));
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.ShowDataImportFormViewEvent event) {
		view.showDataImportFormView("S_ARTIKLI");
	}

	@Subscribe
	public void handleEvent(DataImportEvents.DataImportSuccessEvent event) {
		getWarehouseArticleTablePresenter().search();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.InsertWarehouseArticleEvent event) {
		view.showWarehouseArticleFormView(getNewArticleFromFilterData());
	}
	
	/**
	 * Copies the naziv, naziv1, barKoda and fb filter values into a new SArtikli so the insert
	 * form starts from what was searched.
	 */
	private SArtikli getNewArticleFromFilterData() {
		SArtikli article = new SArtikli();
		article.setNaziv(getArtikliFilterData().getNaziv());
		article.setNaziv1(getArtikliFilterData().getNaziv1());
		article.setBarKoda(getArtikliFilterData().getBarKoda());
		article.setFb(getArtikliFilterData().getFb());
		return article;
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.EditWarehouseArticleEvent event) {
		showWarehouseArticleFormViewFromSelectedObject();
	}
	
	private void showWarehouseArticleFormViewFromSelectedObject() {
		// Reloads the editable SArtikli by the row's id; selectedWarehouseArticle must be
		// non-null, which the edit button's enabled state and the early return in
		// doActionOnWarehouseArticleSelection keep true.
		SArtikli sArtikli = getEjbProxy().getUtils().findEntity(SArtikli.class, selectedWarehouseArticle.getIdArtikel());
		view.showWarehouseArticleFormView(sArtikli);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleWriteToDBSuccessEvent event) {
		// In return-selection mode the saved article is fetched again as a VSArtikli by id and
		// posted as the chosen one; otherwise the table is refreshed.
		if(Utils.getPrimitiveFromBoolean(getArtikliFilterData().getReturnSelection())) {
			view.closeView();
			VSArtikli article = getEjbProxy().getUtils().findEntity(VSArtikli.class, event.getEntity().getIdArtikel());
			getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleSelectionSuccessEvent().setEntity(article));
		} else {
			getWarehouseArticleTablePresenter().search();
		}
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			view.showWarehouseArticleQuickOptionsView((VSArtikli) event.getSelectedBean());
		}
	}
	
	@Override
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			selectedWarehouseArticle = (VSArtikli) event.getSelectedBean();
		} else {
			selectedWarehouseArticle = null;
		}
		doActionOnWarehouseArticleSelection();
	}

	private void doActionOnWarehouseArticleSelection() {
		// Runs before the null check so the buttons are refreshed on deselection too.
		setFieldsEnabledOrDisabled();
		if(Objects.isNull(selectedWarehouseArticle)) {
			return;
		}
		// A row click either hands the row to the caller through the global bus and closes, or
		// opens it in the edit form.
		if(Utils.getPrimitiveFromBoolean(getArtikliFilterData().getReturnSelection())) {
			view.closeView();
			getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleSelectionSuccessEvent().setEntity(selectedWarehouseArticle));
		} else {
			showWarehouseArticleFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		if(StringUtils.areTrimmedStrEql((String) event.getPropertyId(), WAREHOUSE_ARTICLE_TABLE_COLUMN_ID)) {
			doActionOnSelectedColumnClick();
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		// Alternates between checking every result row and clearing the list, e.g. false to true
		// adds all rows, true to false empties it.
		selectAll = !selectAll;
		selectOrDeselectAllArticlesAndRefresh();
	}
	
	private void selectOrDeselectAllArticlesAndRefresh() {
		selectOrDeselectAllArticles();
		getWarehouseArticleTablePresenter().search();
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		// Ignores events with no bean or a bean whose class is not assignable from VSArtikli.
		if(Objects.isNull(event.getBean()) || !event.getBean().getClass().isAssignableFrom(VSArtikli.class)) {
			return;
		}
		VSArtikli article = (VSArtikli) event.getBean();
		// Checking adds the row unless its id is already present; unchecking removes the entry
		// found by id, which may be a different object than the event's bean.
		if(event.isChecked()) {
			if(Objects.isNull(getArticleFromSelectedListById(article.getIdArtikel()))) {
				selectedWarehouseArticles.add(article);
			}
		} else {
			VSArtikli articleToRemove = getArticleFromSelectedListById(article.getIdArtikel());
			selectedWarehouseArticles.remove(articleToRemove);
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ConfirmWarehouseArticlesSelectionEvent event) {
		// Posts the selection list on the global bus before the window closes.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseArticlesSelectionSuccessEvent().setEntity(selectedWarehouseArticles));
		view.closeView();
	}
}
