/*
 * Vaadin window for the article quick search. It holds a name text field bound to the filter bean,
 * search and clear buttons, a table of articles and optional touch buttons. Every widget is wired
 * to the presenter event bus, so typing and clicks become events the presenter handles. The
 * presenter calls back to refill, select or unselect table rows by article id. init must run
 * before the field, table and selection methods, because it creates the form and table they use.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.DownNativeButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.UpNativeButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WarehouseArticleQuickSearchViewImpl extends BaseViewWindowImpl implements WarehouseArticleQuickSearchView {

	/**
	 * Form bound to the filter bean given to init. Fields are looked up here by property id.
	 */
	private BeanFieldGroup<VSArtikli> articleFilterForm;
	private FieldCreator<VSArtikli> articleFilterFieldCreator;
	/**
	 * Rows are keyed by idArtikel, so select and unselect take article ids.
	 */
	private CustomTable<VSArtikli> articleTable;
	
	public WarehouseArticleQuickSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VSArtikli articleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator must exist before initLayout, which builds the name field through it.
		initFormsAndFieldCreators(articleFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VSArtikli articleFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		articleFilterForm = getProxy().getWebUtilityManager().createFormForBean(VSArtikli.class, articleFilterData);
		articleFilterFieldCreator = new FieldCreator<>(VSArtikli.class, articleFilterForm, dataSourceMap,
				getPresenterEventBus(), articleFilterData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The search row sits above the table because it is added first.
		getLayout().addComponent(createSearchLayout());
		
		articleTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), VSArtikli.class, 
				"idArtikel", "tablePropertySetIdQuickSelection");
		// A page length of 15 equals the number of rows the presenter requests per query.
		articleTable.setWidth(415, Sizeable.Unit.POINTS);
		articleTable.setPageLength(15);
		getLayout().addComponents(new Component[]{articleTable});
	}
	
	private HorizontalLayout createSearchLayout() {
		HorizontalLayout searchLayout = new HorizontalLayout();
		searchLayout.setSpacing(true);
		
		// The cast assumes the creator makes a TextField for naziv1.
		TextField naziv1Field = (TextField) articleFilterFieldCreator.createComponentByPropertyID("naziv1");
		// Text changes are sent at most every 80 ms, which lets the list refresh while the user
		// types.
		naziv1Field.setTextChangeTimeout(80);
		naziv1Field.addTextChangeListener(naziv1TextChangeListener);
		searchLayout.addComponent(naziv1Field);
		
		// Search and clear buttons get the presenter bus, where the presenter subscribes to their
		// click events.
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), true);
		searchLayout.addComponent(searchButton);
		searchLayout.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		
		ClearButton clearButton = new ClearButton(getPresenterEventBus(), getProxy().getLocale());
		searchLayout.addComponent(clearButton);
		searchLayout.setComponentAlignment(clearButton, Alignment.BOTTOM_LEFT);
		
		return searchLayout;
	}
	
	/**
	 * This is an instance field, assigned once the superclass constructor returns, so it is set
	 * before the presenter calls init. Each text change posts the current text under the property
	 * id naziv1, which the presenter writes back into the field before searching.
	 */
	private FieldEvents.TextChangeListener naziv1TextChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("naziv1", event.getText()));
		}
	};
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus. Plain
		// notifications do not take the bus.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addTouchNavigationButtons() {
		// Called by the presenter after init, so this row lands below the table.
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		getLayout().addComponent(navigationButtons);
		
		// Up, down, cancel and confirm buttons post to the presenter bus and feed its navigation,
		// cancel and confirm handlers. Each is 100 by 70 points for touch use.
		NativeButton previousButton = new UpNativeButton(getPresenterEventBus(), getProxy().getTranslation("PREVIOUS_AD"));
		previousButton.setWidth(100, Sizeable.Unit.POINTS);
		previousButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton nextButton = new DownNativeButton(getPresenterEventBus(), getProxy().getTranslation("NEXT_AD"));
		nextButton.setWidth(100, Sizeable.Unit.POINTS);
		nextButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		
		navigationButtons.addComponents(new Component[]{previousButton, nextButton, cancelButton, confirmButton});
	}
	
	@Override
	public void sendEventWithDelay(Object event, int millis) {
		// Hands the event, the presenter bus and the delay to the web utility manager.
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}
	
	@Override
	public void focusFieldById(String propertyId) {
		// FieldGroup.getField returns null for an unbound property id, so only bound ids such as
		// naziv1 work here.
		articleFilterForm.getField(propertyId).focus();
	}
	
	@Override
	public void setTextFieldValueById(String propertyId, String value) {
		((TextField) articleFilterForm.getField(propertyId)).setValue(value);
	}
	
	@Override
	public void updateArticles(List<VSArtikli> articles) {
		// Replaces the table rows through the table helper.
		articleTable.getTcHelper().updateData(articles);
	}
	
	@Override
	public void selectArticle(Long idArtikel) {
		// Selecting by id relies on the table being keyed by idArtikel.
		articleTable.select(idArtikel);
	}
	
	@Override
	public void unselectArticle(Long idArtikel) {
		articleTable.unselect(idArtikel);
	}
}
