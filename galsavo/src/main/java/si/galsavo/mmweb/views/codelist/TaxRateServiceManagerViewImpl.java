/*
 * Vaadin window for the tax-rate list. init binds the filter entity to a form and stacks, in
 * order, a bordered filter area, search buttons, a placeholder layout for the table and the
 * insert, edit and delete buttons. addTaxRateTable fills the placeholder, so it must run after
 * init. All buttons post to the presenter bus. Questions and the form dialog are opened through
 * the proxy with that same bus, which is where the manager presenter receives dialog answers.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class TaxRateServiceManagerViewImpl extends BaseViewWindowImpl implements TaxRateServiceManagerView {

	/**
	 * Bound to the filter entity passed from the presenter; clearAllFormFields works through it.
	 */
	private BeanFieldGroup<MNnstomarDavek> sDavekFilterForm;

	/**
	 * Set by addTaxRateTable and returned by getTaxRateTableView; null before that call.
	 */
	private TaxRateServiceTableViewImpl taxRateServiceTableViewImpl;
	private VerticalLayout tableLayout;
	private HorizontalLayout buttonsLayout;

	private InsertButton insertTaxRateButton;
	private EditButton editTaxRateButton;
	private DeleteButton deleteTaxRateButton;


	public TaxRateServiceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(MNnstomarDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sDavekFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(MNnstomarDavek sDavekFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekFilterForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomarDavek.class, sDavekFilterData);
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(content);

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		content.addComponent(filtersLayout);
		
		// Its button clicks are posted on the presenter bus, where the manager presenter handles
		// the search and clear events.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);

		tableLayout = new VerticalLayout();
		getLayout().addComponent(tableLayout);

		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Each button posts its own TaxEvents instance, so the presenter tells insert, edit and
		// delete apart by event type.
		insertTaxRateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.InsertTaxRateServiceEvent());
		editTaxRateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.EditTaxRateServiceEvent());
		deleteTaxRateButton = new DeleteButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.DeleteTaxRateServiceEvent());

		buttonsLayout.addComponents(insertTaxRateButton, editTaxRateButton, deleteTaxRateButton);
		getLayout().addComponent(buttonsLayout);
	}

	@Override
	public TaxRateServiceTablePresenter addTaxRateTable(ProxyData proxyData, MNnstomarDavek sDavekFilterData) {

		// The table gets its own bus for traffic between its view and presenter, while this
		// window's presenter bus is passed as the table presenter's global bus.
		EventBus localEventBus = new EventBus();
		taxRateServiceTableViewImpl = new TaxRateServiceTableViewImpl(localEventBus, getProxy());
		TaxRateServiceTablePresenter tablePresenter = new TaxRateServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, taxRateServiceTableViewImpl, sDavekFilterData);
		// Only the table component goes into the placeholder; the presenter is returned to the
		// caller, which keeps it.
		tableLayout.addComponent(taxRateServiceTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	public TaxRateServiceTableViewImpl getTaxRateTableView() {
		return taxRateServiceTableViewImpl;
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void clearAllFormFields() {
		// Only the "opis" field is cleared, and only when the form has it bound.
		if (sDavekFilterForm.getField("opis") != null) {
			sDavekFilterForm.getField("opis").setValue(null);
		}
	}

	@Override
	public void showResultsOnSearch() {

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
	public void showTaxRateServiceFormView(MNnstomarDavek sDavek) {
		// The proxy's view shower opens the dialog and is given this window's presenter bus for
		// it.
		getProxy().getViewShower().showTaxRateServiceFormView(getPresenterEventBus(), sDavek);
	}
}
