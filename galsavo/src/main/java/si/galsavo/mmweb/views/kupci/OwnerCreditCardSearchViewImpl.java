/*
 * Builds a search window over VKupciCreditCard records: a filter form bound to a bean, a shared
 * search button bar, and a lazy table with its own presenter. A presenter drives it through the
 * view interface in a fixed order. First init builds the form and the filter row. Then
 * addOwnerCreditCardTable creates the table. Only after that may addShowOwnerCreditCardDataButton
 * put its button into the table's page navigation bar. The form fields and the show button are
 * shared state that the later enable, visible and clear calls change, so each of those calls needs
 * its setup call to have run first.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

/**
 * Window with filter fields bound to a VKupciCreditCard bean, search buttons, and a lazy table.
 * The form writes directly into the bean that the table queries.
 */
public class OwnerCreditCardSearchViewImpl extends BaseViewWindowImpl implements OwnerCreditCardSearchView {

	/**
	 * Created in init, and then read by property name in the clear, enable and visible methods,
	 * which fail if init has not run.
	 */
	private BeanFieldGroup<VKupciCreditCard> kupciCreditCardFilterForm;
	/**
	 * Builds each filter component from the bound form, with the data source map passed to init.
	 */
	private FieldCreator<VKupciCreditCard> kupciCreditCardFilterFieldCreator;
	private HorizontalLayout buttonsLayout;
	private TableButton showOwnerCreditCardDataButton;
	/**
	 * Null until addOwnerCreditCardTable assigns it.
	 */
	private OwnerCreditCardTableViewImpl ownerCreditCardTableViewImpl;
	
	public OwnerCreditCardSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(VKupciCreditCard kupciCreditCardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout asks the creator for components.
		initFormsAndFieldCreators(kupciCreditCardFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VKupciCreditCard kupciCreditCardFilterData, 
			Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the passed bean itself, so edits in the filter fields change that
		// object.
		kupciCreditCardFilterForm = getProxy().getWebUtilityManager().createFormForBean(VKupciCreditCard.class, kupciCreditCardFilterData);
		kupciCreditCardFilterFieldCreator = new FieldCreator<>(VKupciCreditCard.class, kupciCreditCardFilterForm, dataSourceMap, 
				getPresenterEventBus(), kupciCreditCardFilterData, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * A single row of four columns holds the four filter fields.
	 */
	private void initLayout() {
		// The four columns match the four components added below, in order, with one per cell.
		GridLayout filterContent = new GridLayout(4, 1);
		filterContent.setSpacing(true);
		
		Component nnlocationIdField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idCardsField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("idCards");
		Component cardIssuerOpisField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("cardIssuerOpis");
		Component activeField = kupciCreditCardFilterFieldCreator.createComponentByPropertyID("active");
		
		filterContent.addComponents(new Component[] { nnlocationIdField, idCardsField, cardIssuerOpisField, activeField });
		// The active field is bottom-aligned so it lines up with the captioned fields beside it.
		filterContent.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		
		this.getLayout().addComponent(getProxy().getWebUtilityManager().getFullSizedWrapperAndAlignWithin(filterContent, 
				Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator()));
		
		// Given the presenter bus, so search button events reach this window's presenter and not
		// the table's local bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		this.getLayout().addComponent(searchButtonsLayout);
		
		// This only creates the layout. It is attached later, in addShowOwnerCreditCardDataButton.
		addButtonsLayout();
	}

	private void addButtonsLayout() {
		buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
	}
	
	@Override
	public void addShowOwnerCreditCardDataButton() {
		showOwnerCreditCardDataButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_CREDIT_CARD_DATA"), 
				new OwnerCreditCardEvents.ShowOwnerCreditCardDataEvent());
		// The button goes into the layout before the layout is placed in the navigation bar.
		buttonsLayout.addComponent(showOwnerCreditCardDataButton);
		
		// This throws if addOwnerCreditCardTable has not run, because the table view is still
		// null.
		ownerCreditCardTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public OwnerCreditCardTablePresenter addOwnerCreditCardTable(ProxyData proxyData, VKupciCreditCard kupciCreditCardFilterData) {
		// The table gets its own event bus, so its internal events do not reach this window's
		// presenter. The presenter bus is passed as the global bus instead.
		EventBus localEventBus = new EventBus();
		// The table view posts only on the local bus.
		ownerCreditCardTableViewImpl = new OwnerCreditCardTableViewImpl(localEventBus, getProxy());
		// The table presenter gets both buses and the filter bean, so it can answer global search
		// events.
		OwnerCreditCardTablePresenter presenter = new OwnerCreditCardTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerCreditCardTableViewImpl, kupciCreditCardFilterData);
		// Added after the filter row and search buttons, so the table sits below them.
		this.getLayout().addComponent(ownerCreditCardTableViewImpl.getLazyCustomTable());
		return presenter;
	}

	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void clearAllFormFields() {
		// A disabled location field keeps its value, so a location the presenter fixed and locked
		// survives a clear.
		if (kupciCreditCardFilterForm.getField("nnlocationId").isEnabled()) {
			kupciCreditCardFilterForm.getField("nnlocationId").setValue(null);
		}
		kupciCreditCardFilterForm.getField("idCards").setValue(null);
		kupciCreditCardFilterForm.getField("cardIssuerOpis").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
		
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		kupciCreditCardFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setShowOwnerCreditCardDataButtonEnabled(boolean enabled) {
		// Needs addShowOwnerCreditCardDataButton to have run first, because before that the button
		// is null.
		showOwnerCreditCardDataButton.setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		// Hiding the field leaves its value and its enabled state unchanged, and
		// clearAllFormFields checks only whether it is enabled.
		kupciCreditCardFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setShowOwnerCreditCardDataButtonVisible(boolean visible) {
		showOwnerCreditCardDataButton.setVisible(visible);
	}

	/**
	 * Set during init by addButtonsLayout, and returns null if called before init.
	 */
	public HorizontalLayout getButtonsLayout() {
		return buttonsLayout;
	}
}
