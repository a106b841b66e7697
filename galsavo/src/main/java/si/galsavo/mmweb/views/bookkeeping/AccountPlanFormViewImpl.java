/*
 * Builds a window that edits one Sifkont. init binds the bean to a BeanFieldGroup, makes nine
 * field components from it in a three-column grid, reserves a full-width row for a nested detail
 * manager, and puts the common buttons below. The presenter's later calls use state that init
 * creates, so init must run before addAccountPlanDetailManagerView or either required-field
 * method. Messages go through the window manager; warnings and errors are also given the presenter
 * bus.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AccountPlanFormViewImpl extends BaseViewWindowImpl implements AccountPlanFormView {

	/**
	 * Bound to the Sifkont passed to init. The required-field methods look fields up in it by
	 * property name, so it is null until init runs.
	 */
	private BeanFieldGroup<Sifkont> sifkontForm;
	private FieldCreator<Sifkont> sifkontFieldCreator;

	// CUSTOM
	private VerticalLayout accountPlanDetailTableLayout;

	private CommonButtonsLayout commonButtonsLayout;

	public AccountPlanFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Sifkont sifkont, Map<String, ListDataSource<?>> listDSMap) {
		initFormsAndFieldCreators(sifkont, listDSMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Sifkont sifkont, Map<String, ListDataSource<?>> listDSMap) {
		// The same Sifkont instance goes to both the field group and the FieldCreator, so the
		// components the creator makes are bound to that object.
		sifkontForm = getProxy().getWebUtilityManager().createFormForBean(Sifkont.class, sifkont);
		sifkontFieldCreator = new FieldCreator<>(Sifkont.class, sifkontForm, listDSMap, getPresenterEventBus(), sifkont,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The fields fill columns 0 to 2 of rows 0 to 2, and row 3 holds the detail area, so four
		// rows of three columns are needed.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 4,
				getProxy().getStyleGenerator());
		Component oznakaField = sifkontFieldCreator.createComponentByPropertyID("oznaka");
		Component nazivField = sifkontFieldCreator.createComponentByPropertyID("naziv");
		Component interniOpisField = sifkontFieldCreator.createComponentByPropertyID("interniOpis");

		Component delovnaGrupaField = sifkontFieldCreator.createComponentByPropertyID("delovnaGrupa");
		Component stranField = sifkontFieldCreator.createComponentByPropertyID("stran");
		Component vendorField =	sifkontFieldCreator.createComponentByPropertyID("vendor");
		
		Component saldkontenField = sifkontFieldCreator.createComponentByPropertyID("saldakonten");
		Component koncenField = sifkontFieldCreator.createComponentByPropertyID("koncen");
		Component aktivenField = sifkontFieldCreator.createComponentByPropertyID("aktiven");
		
		// This layout is left empty here and filled later by addAccountPlanDetailManagerView, so
		// it must exist before that call.
		accountPlanDetailTableLayout = new VerticalLayout();
		accountPlanDetailTableLayout.setSizeFull();
		
		int row = 0;
		contentGrid.addComponent(oznakaField, 0, row);
		contentGrid.addComponent(nazivField, 1, row);
		contentGrid.addComponent(interniOpisField, 2, row);
		row++;
		contentGrid.addComponent(delovnaGrupaField, 0, row);
		contentGrid.addComponent(stranField, 1, row);
		contentGrid.addComponent(vendorField, 2, row);
		row++;
		contentGrid.addComponent(saldkontenField, 0, row);
		contentGrid.addComponent(koncenField, 1, row);
		contentGrid.addComponent(aktivenField, 2, row);
		row++;
		// Spans columns 0 to 2 of row 3, so the nested detail view gets the whole width of the
		// form.
		contentGrid.addComponent(accountPlanDetailTableLayout, 0, row, 2, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

		// The grid is added before the button bar, so the buttons sit below the fields and the
		// detail area.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

//CUSTOM METHODS CAN BE ADDED BELOW
	@Override
	public void addAccountPlanDetailManagerView(ProxyData proxyData, SifkontDetail sifkontDetailFilterData) {
		// This new bus is shared only by the nested view and its presenter, which keeps its events
		// apart from this form's bus. The form's presenter bus goes in as the presenter's first
		// bus.
		EventBus localEventBus = new EventBus();
		AccountPlanDetailManagerViewImpl viewImpl = new AccountPlanDetailManagerViewImpl(localEventBus, getProxy());
		new AccountPlanDetailManagerPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl,
				sifkontDetailFilterData);
		accountPlanDetailTableLayout.addComponent(viewImpl);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus passed along, while showNotification passes
		// only the text.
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
		this.close();
	}
	
	@Override
	public void setOznakaFieldInputRequired() {
		// The field is found by the property name used when initLayout created it, so this needs
		// init to have run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sifkontForm.getField("oznaka"));
	}

	@Override
	public void setNazivFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sifkontForm.getField("naziv"));
	}

}
