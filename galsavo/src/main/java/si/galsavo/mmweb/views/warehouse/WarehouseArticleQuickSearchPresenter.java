/*
 * Drives a pop-up article search. It fills in default filter values, has the view build a form
 * bound to the filter bean, and reloads up to 15 matching articles when the name text changes or
 * search or clear is pressed. Handlers on the presenter bus react to view events, and the up and
 * down buttons move the table selection with wrap-around. A click or confirm closes the window and
 * posts the chosen article on the global bus. The articleSelectionByClick flag separates
 * selections made by navigation from those made by clicking.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDownClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ButtonUpClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class WarehouseArticleQuickSearchPresenter extends BasePresenter {

	private WarehouseArticleQuickSearchView view;
	/**
	 * Filter bean given by the caller. The defaults below change it in place and the view's form
	 * is bound to it, so the caller's object sees those changes.
	 */
	private VSArtikli articleFilterData;
	private VSArtikli selectedArticle;
	/**
	 * Last query result. Up and down navigation index into it, and each refresh replaces it.
	 */
	private List<VSArtikli> articles;
	/**
	 * True means the next table selection came from the user and should finish the search.
	 * Navigation clears it so that its own selection only moves the highlight.
	 */
	private boolean articleSelectionByClick = true;
	
	public WarehouseArticleQuickSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WarehouseArticleQuickSearchView view, VSArtikli articleFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.articleFilterData = articleFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults go in before view.init, so the form is created from a bean that already holds
		// them.
		setDefaultFilterValues();
		view.init(articleFilterData, null);
		addOrReplaceComponents();
		// Focus is requested through a delayed event that returns to handleEvent(DelayedEvent) 100
		// ms later, not set directly here.
		view.sendEventWithDelay(new DelayedEvent(), 100);
	}
	
	protected String getViewCaption() {
		return articleFilterData.isFoodAndBeverage() ? getProxy().getTranslation("PRODUCT_NP") 
				: getProxy().getTranslation("MATERIAL_NP");
	}
	
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(articleFilterData.getVUporabi())) {
			articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		}
		// A blank location becomes the warehouse of the current food-and-beverage location when
		// the fb flag reads true, and otherwise the user's warehouse from the proxy.
		if (StringUtils.isBlank(articleFilterData.getIdLokacija())) {
			if (StringUtils.getBoolFromEngStr(articleFilterData.getFb())) {
				articleFilterData.setIdLokacija(getEjbProxy().getFbLocation().getWarehouseIdFromCurrentFbLocation(getMarinaProxy()));
			} else {
				articleFilterData.setIdLokacija(getProxy().getWarehouseId());				
			}
		}
		// The current location id is added only when none is set and the settings split the
		// warehouse by locations.
		if (Objects.isNull(articleFilterData.getNnlocationId()) && getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			articleFilterData.setNnlocationId(getProxy().getLocationId());
			articleFilterData.setLocationCanBeEmpty(true);
		}
	}
	
	private void addOrReplaceComponents() {
		if(articleFilterData.isTouchMode()) {
			view.addTouchNavigationButtons();
		}
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusFieldById("naziv1");
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		view.setTextFieldValueById(event.getPropertyID(), event.getValue());
		refreshArticles();
	}
	
	private void refreshArticles() {
		// Deselect first, so selectedArticle never points at a row that may be missing from the
		// new list.
		deselectCurrentArticle();
		// The 0 and 15 arguments match the 15-row page length of the view's table.
		articles = getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), 0, 15, articleFilterData, null);
		view.updateArticles(articles);
	}
	
	private void deselectCurrentArticle() {
		if(Objects.nonNull(selectedArticle)) {
			view.unselectArticle(selectedArticle.getIdArtikel());
			selectedArticle = null;
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.setTextFieldValueById("naziv1", null);
		refreshArticles();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		refreshArticles();
	}
		
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// A null bean is ignored. The class test passes for a VSArtikli instance but not for an
		// instance of a subclass.
		if(Objects.nonNull(event.getSelectedBean()) && event.getSelectedBean().getClass().isAssignableFrom(VSArtikli.class)) {
			selectedArticle = (VSArtikli) event.getSelectedBean();
			if(articleSelectionByClick) {
				doActionOnArticleSelection(selectedArticle);				
			} else {
				articleSelectionByClick = true;
			}
		}
	}
	
	private void doActionOnArticleSelection(VSArtikli article) {
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseArticleSelectionSuccessEvent().setEntity(article));
	}
	
	@Subscribe
	public void handleEvent(ButtonUpClickedEvent event) {
		if(Utils.isNullOrEmpty(articles)) {
			return;
		}
		// Cleared before selecting, so the resulting selection event is treated as navigation.
		articleSelectionByClick = false;
		if(Objects.isNull(selectedArticle)) {
			selectLastArticle();				
		} else {
			// indexOf uses equals. With three articles and index 0 selected, the else branch wraps
			// to index 2, and an article not in the list (index -1) also lands on the last one.
			int selectedArticleIndex = articles.indexOf(selectedArticle);
			if(selectedArticleIndex > 0) {
				view.selectArticle(articles.get(selectedArticleIndex - 1).getIdArtikel());				
			} else {
				selectLastArticle();
			}
		}
	}
	
	private void selectLastArticle() {
		if(Utils.isNotNullOrEmpty(articles)) {
			view.selectArticle(articles.get(articles.size() - 1).getIdArtikel());				
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonDownClickedEvent event) {
		if(Utils.isNullOrEmpty(articles)) {
			return;
		}
		articleSelectionByClick = false;
		if(Objects.isNull(selectedArticle)) {
			selectFirstArticle();				
		} else {
			int selectedArticleIndex = articles.indexOf(selectedArticle);
			// With three articles, index 2 wraps to index 0, and an index of -1 from indexOf also
			// moves to index 0.
			if(selectedArticleIndex < articles.size() - 1) {
				view.selectArticle(articles.get(selectedArticleIndex + 1).getIdArtikel());				
			} else {
				selectFirstArticle();
			}
		}
	}
	
	private void selectFirstArticle() {
		if(Utils.isNotNullOrEmpty(articles)) {
			view.selectArticle(articles.get(0).getIdArtikel());				
		}
	}
		
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Closes the window without posting any selection.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// Confirm does nothing until an article is selected.
		if(Objects.nonNull(selectedArticle)) {
			doActionOnArticleSelection(selectedArticle);
		}
	}
	
	public WarehouseArticleQuickSearchView getView() {
		return view;
	}
}
