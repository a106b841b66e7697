/*
 * Shows an edit form for one Nniskanje bean: init binds the bean to a BeanFieldGroup, builds one
 * field per property through a FieldCreator, lays the fields out in a grid and adds a common
 * buttons bar below it. The presenter drives the window through the QuickSearchFormView methods.
 * The required and enabled setters look fields up in the form that init builds, so init must run
 * before any of them. Warnings, errors and notifications go through the proxy's window manager.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class QuickSearchFormViewImpl extends BaseViewWindowImpl implements QuickSearchFormView {

	/**
	 * Null until init runs; the field setters below dereference it, so calling them earlier throws
	 * NullPointerException.
	 */
	private BeanFieldGroup<Nniskanje> nniskanjeForm;
	private FieldCreator<Nniskanje> nniskanjeFieldCreator;

	public QuickSearchFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nniskanje nniskanje, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nniskanje, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nniskanje nniskanje, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is built first because the FieldCreator on the next line is constructed with
		// it.
		nniskanjeForm = getProxy().getWebUtilityManager().createFormForBean(Nniskanje.class, nniskanje);
		nniskanjeFieldCreator = new FieldCreator<>(Nniskanje.class, nniskanjeForm, dataSourceMap, getPresenterEventBus(), nniskanje, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4, getProxy().getStyleGenerator());
		Component sifraField = nniskanjeFieldCreator.createComponentByPropertyID("sifra");
		Component sortField = nniskanjeFieldCreator.createComponentByPropertyID("sort");
		Component opisField = nniskanjeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nniskanjeFieldCreator.createComponentByPropertyID("interniOpis");
		Component webAppField = nniskanjeFieldCreator.createComponentByPropertyID("webApp");
		Component mobileAppField = nniskanjeFieldCreator.createComponentByPropertyID("mobileApp");
		Component actField = nniskanjeFieldCreator.createComponentByPropertyID("act");
		// Fields are placed two per row in columns 0 and 1 across rows 0 to 3, matching the 2 and
		// 4 passed when the grid was created; act sits alone in column 0 of the last row.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(sortField, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(webAppField, 0, row);
		contentGrid.addComponent(mobileAppField, 1, row);
		row++;
		contentGrid.addComponent(actField, 0, row);
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Added in this order, the grid sits above the buttons in the window layout.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Unlike showNotification, warnings and errors also receive the presenter event bus.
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
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nniskanjeForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nniskanjeForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nniskanjeForm.getField("sifra").setEnabled(enabled);
	}
}
