/*
 * Mobile Vaadin screen for quick-searching warehouse articles: a name filter field with a search
 * button, an article table and a grid of per-article selection buttons, each appended to the base
 * layout in the order the caller invokes the add and create methods. init must run first, because
 * it builds the bean form and field creator that the search panel and the focus and set-value
 * methods read. User input leaves the view only as events posted on the presenter event bus, and
 * the presenter pushes data back through updateArticles, the selection methods and the message
 * methods. createGridLayout must run before addArticleSelectionButton, which adds into that grid.
 */
package si.galsavo.mmwebmobile.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Page;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.warehouse.WarehouseArticleQuickSearchView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.NormalNativeButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class WarehouseArticleQuickSearchViewImplMobile extends BaseViewNavigationImplMobile implements WarehouseArticleQuickSearchView {

	private BeanFieldGroup<VSArtikli> articleFilterForm;
	private FieldCreatorMobile<VSArtikli> articleFilterFieldCreator;
	private CustomTable<VSArtikli> articleTable;
	private GridLayout gridLayout;
	
	public WarehouseArticleQuickSearchViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		setSizeFull();
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(VSArtikli articleFilterData, Map<String, ListDataSource<?>> dataSourcesMap) {
		initFormsAndFieldCreators(articleFilterData, dataSourcesMap);
	}

	/**
	 * Binds the filter bean to a form, then hands that same form, entity and data sources to the
	 * field creator, so the form and the creator work on one bean.
	 */
	private void initFormsAndFieldCreators(VSArtikli entity, Map<String, ListDataSource<?>> dataSourcesMap) {
		this.articleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, entity);
		this.articleFilterFieldCreator = new FieldCreatorMobile<>(VSArtikli.class, articleFilterForm, dataSourcesMap,
				getPresenterEventBus(), entity, getProxy().getFieldCreatorProxyData());
	}

	public void addSearchPanel() {
		getLayout().addComponent(createSearchLayout());
	}

	private HorizontalLayout createSearchLayout() {
		HorizontalLayout searchLayout = new HorizontalLayout();
		searchLayout.setWidth(100, Unit.PERCENTAGE);
		searchLayout.setSpacing(true);
		searchLayout.setMargin(true);

		// The cast expects the creator to return a TextField for naziv1. The 80 ms timeout delays
		// the text-change event until typing pauses briefly rather than firing on every key.
		TextField naziv1Field = (TextField) articleFilterFieldCreator.createComponentByPropertyID("naziv1");
		naziv1Field.setWidth(100, Unit.PERCENTAGE);
		naziv1Field.setTextChangeTimeout(80);
		naziv1Field.addTextChangeListener(naziv1TextChangeListener);
		searchLayout.addComponent(naziv1Field);

		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), false, false);
		searchButton.setWidth(100, Unit.PERCENTAGE);
		searchLayout.addComponent(searchButton);
		searchLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);

		return searchLayout;
	}

	/**
	 * Posts the text typed so far under the key "naziv1", so the presenter can filter while typing
	 * without waiting for the field's value to be committed.
	 */
	private FieldEvents.TextChangeListener naziv1TextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("naziv1", event.getText()));			
		}
	};

	public void addArticleTable() {
		// Rows are identified by "idArtikel", the same id that selectArticle and unselectArticle
		// pass to the table.
		articleTable = new CustomTable<VSArtikli>(getPresenterEventBus(), getProxy().getTableProxyData(),
				VSArtikli.class, "idArtikel", "tablePropertySetIdQuickSelection");
		articleTable.setWidth(100, Unit.PERCENTAGE);
		// Shows fifteen rows before the table scrolls.
		articleTable.setPageLength(15);
		getLayout().addComponents(articleTable);
	}

	/**
	 * Gives every column and row an expand ratio of 1, so the full-size grid splits evenly. For
	 * example, 3 columns by 4 rows gives each cell a third of the width and a quarter of the
	 * height.
	 */
	public void createGridLayout(int columns, int rows) {
		gridLayout = new GridLayout(columns, rows);
		gridLayout.setSizeFull();
		gridLayout.setSpacing(true);
		gridLayout.setMargin(true);
		
		for(int i=0; i<columns; i++) {
			gridLayout.setColumnExpandRatio(i, 1.0f);
		}
		
		for(int i=0; i<rows; i++) {
			gridLayout.setRowExpandRatio(i, 1.0f);
		}
		
		getLayout().addComponent(gridLayout);
	}

	@Override
	public void showWarning(String msg) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), msg);
	}

	@Override
	public void showError(String msg) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), msg);
	}

	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManagerMobile().showNotification(msg);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	public void addCssStyles(String cssStyles) {
		// Adds raw CSS to the styles of the page in the current request, so it needs an active
		// page.
		Page.getCurrent().getStyles().add(cssStyles);
	}

	public void addArticleSelectionButton(VSArtikli entity) {
		NativeButton articleSelectionButton = getArticleSelectionButton(entity);
		// Adding without coordinates places the button at the grid's cursor, filling cells left to
		// right and then downward.
		gridLayout.addComponent(articleSelectionButton);
	}

	private NativeButton getArticleSelectionButton(VSArtikli entity) {
		// The button gets the presenter bus and a selection event holding this entity. Its caption
		// is the article's naziv1 and its style name comes from the entity's colour.
		NativeButton selectionButton = new NormalNativeButton(getPresenterEventBus(), entity.getNaziv1(),
				new WarehouseEvents.WarehouseArticleSelectionSuccessEvent().setEntity(entity));
		selectionButton.setSizeFull();
		selectionButton.addStyleName(entity.getStyleNameFromColor());
		return selectionButton;
	}
	
	/**
	 * Intentionally empty, so this mobile view adds no touch navigation buttons.
	 */
	@Override
	public void addTouchNavigationButtons() {
	}
	
	@Override
	public void sendEventWithDelay(Object event, int delayInMillis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, delayInMillis);
	}

	@Override
	public void focusFieldById(String propertyId) {
		// An unbound property id yields null and is ignored rather than focused.
		Field<?> field = articleFilterForm.getField(propertyId);
		if(Objects.nonNull(field)) {
			field.focus();
		}
	}
	
	/**
	 * Unlike focusFieldById, this has no null check, so the property must be bound and its field
	 * must be a TextField.
	 */
	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField) articleFilterForm.getField(propertyId)).setValue(value);
	}
	
	@Override
	public void updateArticles(List<VSArtikli> articlesList) {
		// Replaces the table contents through its helper, so addArticleTable must have run first.
		articleTable.getTcHelper().updateData(articlesList);
	}
	
	@Override
	public void selectArticle(Long idArticle) {
		articleTable.select(idArticle);
	}
	
	@Override
	public void unselectArticle(Long idArticle) {
		articleTable.unselect(idArticle);
	}
}
