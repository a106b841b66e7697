/*
 * Builds the window for one article's tax rates from a bordered filter area, the shared search
 * buttons, a table slot and a row of insert, edit and delete buttons. init must run before
 * addTaxRateTable, because init creates tableLayout, the slot the table goes into. Each action
 * button is built with the presenter bus and the event it posts, so its clicks can reach the
 * presenter's handlers for that event type. Questions and the row form are also opened on the
 * presenter bus, through the proxy's window manager and view shower.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TaxRateMaterialManagerViewImpl extends BaseViewWindowImpl implements TaxRateMaterialManagerView{

	/**
	 * clearAllFormFields reads this form, so init must have run before the form is cleared.
	 */
	private BeanFieldGroup<SArtikliDavek> sDavekFilterForm;
	
	private TaxRateMaterialTableViewImpl taxRateMaterialTableViewImpl;
	
	private VerticalLayout tableLayout;
	private HorizontalLayout buttonsLayout;
	private InsertButton insertTaxRateButton;
	private EditButton editTaxRateButton;
	private DeleteButton deleteTaxRateButton;

	public TaxRateMaterialManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SArtikliDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDavekFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SArtikliDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekFilterForm = getProxy().getWebUtilityManager().createFormForBean(SArtikliDavek.class, sDavekFilterData);
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The order of components added to getLayout is the order on screen: filters, search
		// buttons, table slot, action buttons.
		getLayout().addComponent(content);
		
		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		
		content.addComponent(filtersLayout);
		
		// Built with the presenter bus, so its clicks can reach the presenter's search and clear
		// handlers.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
		
		// Created empty here and filled later by addTaxRateTable. This keeps the table above the
		// action buttons, even though the table is added after them.
		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);
		
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertTaxRateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.InsertTaxRateMaterialEvent());
		editTaxRateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.EditTaxRateMaterialEvent());
		deleteTaxRateButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.DeleteTaxRateMaterialEvent());
		buttonsLayout.addComponents(new Component[]{insertTaxRateButton, editTaxRateButton, deleteTaxRateButton});
		getLayout().addComponent(buttonsLayout);
	}

	@Override
	public TaxRateMaterialTablePresenter addTaxRateTable(ProxyData proxyData, SArtikliDavek sDavekFilterData) {
		// The table view and its presenter share this new bus, which keeps the table's own events
		// off the window's bus. The presenter also receives the window's presenter bus.
		EventBus localEventBus = new EventBus();
		this.taxRateMaterialTableViewImpl = new TaxRateMaterialTableViewImpl(localEventBus, getProxy());
		TaxRateMaterialTablePresenter tablePresenter = new TaxRateMaterialTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, taxRateMaterialTableViewImpl, sDavekFilterData);
		// tableLayout is null until initLayout has run, so this step depends on init having been
		// called first.
		tableLayout.addComponent(taxRateMaterialTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	public TaxRateMaterialTableViewImpl getTaxRateTableView() {
		return taxRateMaterialTableViewImpl;
	}
	
	@Override
	public void showQuestion(String dialogId, String question) {
		// The presenter picks out its own reply to this question by dialogId.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), dialogId, question);
	}

	@Override
	public void clearAllFormFields() {
		// Only the "opis" field is cleared, and only when the form holds a field bound to that
		// property.
		if (sDavekFilterForm.getField("opis") != null) {
			sDavekFilterForm.getField("opis").setValue(null);
		}
	}

	@Override
	public void setInsertTaxRateButtonEnabled(boolean enabled) {
		insertTaxRateButton.setEnabled(enabled);
	}

	@Override
	public void setEditTaxRateButtonEnabled(boolean enabled) {
		editTaxRateButton.setEnabled(enabled);
	}

	@Override
	public void setDeleteTaxRateButtonEnabled(boolean enabled) {
		deleteTaxRateButton.setEnabled(enabled);
	}

	@Override
	public void showResultsOnSearch() {
	}
	
	@Override
	public void showTaxRateMaterialFormView(SArtikliDavek sDavek) {
		// The form view is opened on the presenter bus through the proxy's view shower.
		getProxy().getViewShower().showTaxRateMaterialFormView(getPresenterEventBus(), sDavek);
	}

	
}
