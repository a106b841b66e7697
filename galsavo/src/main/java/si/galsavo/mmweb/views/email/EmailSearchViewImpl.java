/*
 * Builds an email search window with six fixed tabs, a one-row filter form bound to a VEmail bean,
 * and the shared search buttons; a lazy result table is appended later by addEmailTable. The
 * constructor adds only the tab sheet, and init must run before clearAllFormFields, because
 * emailFilterForm is created there. Tab changes go out as TabSelectionChangedEvent carrying the
 * tab's id on the presenter event bus, and selectTabById turns such an id back into a tab through
 * tabComponentMap. Components stack in call order: tabs, filter grid, buttons, then the table.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TabSheet;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VEmail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class EmailSearchViewImpl extends BaseViewWindowImpl implements EmailSearchView {

	private BeanFieldGroup<VEmail> emailFilterForm;
	private FieldCreator<VEmail> emailFilterFieldCreator;
	private EmailTableViewImpl emailTableViewImpl;

	private TabSheet tabSheet;
	/**
	 * Keyed by the same id string each TabEmtpyComponent is built with, so ids posted by the
	 * listener can be passed straight back to selectTabById.
	 */
	private Map<String, Component> tabComponentMap;

	public EmailSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 900);
		addTabSheet();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void addTabSheet() {
		// Runs from the constructor after field initializers, so selectedTabChangeListener is
		// already assigned when it is registered below.
		tabComponentMap = new HashMap<>();
		tabSheet = new TabSheet();

		Component receivedEmailTab = new TabEmtpyComponent("receivedEmailTabId");
		tabComponentMap.put("receivedEmailTabId", receivedEmailTab);
		tabSheet.addTab(receivedEmailTab, getProxy().getTranslation("RECEIVED_EMAILS")).setClosable(false);

		Component sentEmailTab = new TabEmtpyComponent("sentEmailTabId");
		tabComponentMap.put("sentEmailTabId", sentEmailTab);
		tabSheet.addTab(sentEmailTab, getProxy().getTranslation("SENT_EMAILS")).setClosable(false);

		Component errorEmailTab = new TabEmtpyComponent("errorSentEmailTabId");
		tabComponentMap.put("errorSentEmailTabId", errorEmailTab);
		tabSheet.addTab(errorEmailTab, getProxy().getTranslation("NOT_SENT_EMAILS")).setClosable(false);

		Component notYetSentEmailTab = new TabEmtpyComponent("notYetSentEmailTabId");
		tabComponentMap.put("notYetSentEmailTabId", notYetSentEmailTab);
		tabSheet.addTab(notYetSentEmailTab, getProxy().getTranslation("NOT_YET_SENT_EMAILS")).setClosable(false);
		
		Component draftTab = new TabEmtpyComponent("draftEmailTabId");
		tabComponentMap.put("draftEmailTabId", draftTab);
		tabSheet.addTab(draftTab, getProxy().getTranslation("DRAFT_NP")).setClosable(false);
		
		Component printedEmailTab = new TabEmtpyComponent("printedEmailTabId");
		tabComponentMap.put("printedEmailTabId", printedEmailTab);
		tabSheet.addTab(printedEmailTab, getProxy().getTranslation("PRINTED_EMAILS")).setClosable(false);

		// Registered only after all six tabs exist, so any selection change while tabs are being
		// added is not posted to the presenter.
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);

		getLayout().addComponent(tabSheet);
	}

	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {
		
		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			// Guards against a change that leaves no tab selected.
			if(event.getTabSheet().getSelectedTab() != null){
				// The cast holds because addTabSheet adds nothing but TabEmtpyComponent instances
				// to this sheet.
				TabEmtpyComponent tabComponent = (TabEmtpyComponent)event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};
	
	/**
	 * Forms and field creators must exist first, since initLayout builds every filter component
	 * through emailFilterFieldCreator.
	 */
	@Override
	public void init(VEmail emailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(emailFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VEmail emailFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		emailFilterForm = getProxy().getWebUtilityManager().createFormForBean(VEmail.class, emailFilterData);
		// Components made by this creator are bound through emailFilterForm, which is why
		// clearAllFormFields can reset them by property id.
		emailFilterFieldCreator = new FieldCreator<>(VEmail.class, emailFilterForm, dataSourceMap, getPresenterEventBus(), emailFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// One column per filter field; alignCol climbs from 0 to 6 as the seven fields are added,
		// filling the grid exactly.
		GridLayout contentGrid = new GridLayout(7, 1); // 7 cols 1 row
		contentGrid.setSpacing(true);


		Component datumKreiranjaOdField = emailFilterFieldCreator.createComponentByPropertyID("datumKreiranjaOd");
		datumKreiranjaOdField.setWidth(80, Sizeable.Unit.POINTS);
		Component datumKreiranjaDoField = emailFilterFieldCreator.createComponentByPropertyID("datumKreiranjaDo");
		datumKreiranjaDoField.setWidth(80, Sizeable.Unit.POINTS);
		Component posiljateljField = emailFilterFieldCreator.createComponentByPropertyID("posiljatelj");
		Component prejemnikField = emailFilterFieldCreator.createComponentByPropertyID("prejemnik");
		Component zadevaField = emailFilterFieldCreator.createComponentByPropertyID("zadeva");
		Component tekstField = emailFilterFieldCreator.createComponentByPropertyID("tekst");
		Component notConnectedToCustomerField = emailFilterFieldCreator.createComponentByPropertyID("notConnectedToCustomer");

		int alignCol = 0;
		int topOffsetInitialCol = 0;

		contentGrid.addComponent(datumKreiranjaOdField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(datumKreiranjaDoField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(posiljateljField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(prejemnikField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(zadevaField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(tekstField, alignCol++, topOffsetInitialCol);
		contentGrid.addComponent(notConnectedToCustomerField, alignCol++, topOffsetInitialCol);
		
		// Pins this field to the bottom of its cell instead of the default top.
		contentGrid.setComponentAlignment(notConnectedToCustomerField, Alignment.BOTTOM_LEFT);

		Component searchContent = getProxy().getWebUtilityManager()
				.getFullSizedWrapperAndAlignWithin(contentGrid, Alignment.MIDDLE_LEFT, true, getProxy().getStyleGenerator());
		getLayout().addComponent(searchContent);

		getLayout().addComponent(new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public EmailTablePresenter addEmailTable(ProxyData proxyData, VEmail emailFilterData) {
		// The table gets its own bus for table-internal events, while this view's presenter bus is
		// passed as the presenter's global bus.
		EventBus localEventBus = new EventBus();
		this.emailTableViewImpl = new EmailTableViewImpl(localEventBus, getProxy());
		EmailTablePresenter emailTablePresenter = new EmailTablePresenter(getPresenterEventBus(), localEventBus, proxyData, emailTableViewImpl, emailFilterData);
		// Appended after whatever the layout already holds, so after init it lands below the
		// search buttons; each call overwrites emailTableViewImpl and adds another table.
		getLayout().addComponent(emailTableViewImpl.getLazyCustomTable());
		return emailTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Property ids must match the ones used in initLayout; fails before init because
		// emailFilterForm is still unset.
		emailFilterForm.getField("datumKreiranjaOd").setValue(null);
		emailFilterForm.getField("datumKreiranjaDo").setValue(null);
		emailFilterForm.getField("posiljatelj").setValue(null);
		emailFilterForm.getField("prejemnik").setValue(null);
		emailFilterForm.getField("zadeva").setValue(null);
		emailFilterForm.getField("tekst").setValue(null);
		emailFilterForm.getField("notConnectedToCustomer").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {

	}

	@Override
	public void selectTabById(String id) {
		// Reverse of the listener: id to component lookup, then selection, which in turn fires the
		// listener again.
		tabSheet.setSelectedTab(tabComponentMap.get(id));
	}
	
	/**
	 * Null until addEmailTable has been called.
	 */
	public EmailTableViewImpl getEmailTableView(){
		return emailTableViewImpl;
	}
}
