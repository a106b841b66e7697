/*
 * Vaadin window that binds one status entry to a form and lays its fields out in a bordered grid,
 * with confirm and cancel buttons below. The presenter handles those buttons through the presenter
 * bus. Every setter looks its field up by property id in the form built by init, so init must run
 * first.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OfferStatusFormViewImpl extends BaseViewWindowImpl implements OfferStatusFormView {

	private BeanFieldGroup<Nnstatpon> nnstatponForm;
	private FieldCreator<Nnstatpon> nnstatponFieldCreator;

	public OfferStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxyViewData) {
		super(presenterEventBus, proxyViewData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Nnstatpon nnstatpon, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnstatpon, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnstatpon nnstatpon, Map<String, ListDataSource<?>> dataSourceMap) {
		nnstatponForm = getProxy().getWebUtilityManager().createFormForBean(Nnstatpon.class, nnstatpon);
		nnstatponFieldCreator = new FieldCreator<>(Nnstatpon.class, nnstatponForm, dataSourceMap,
				getPresenterEventBus(), nnstatpon, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid has 2 columns and 3 rows: the code alone in row 0, description and internal
		// description in row 1, and sort and active in row 2.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());

		Component codeField = nnstatponFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = nnstatponFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = nnstatponFieldCreator.createComponentByPropertyID("internalDescription");
		Component sortField = nnstatponFieldCreator.createComponentByPropertyID("sort");
		Component activeField = nnstatponFieldCreator.createComponentByPropertyID("active");
		
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		row++;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(internalDescriptionField, 1, row);
		row++;
		contentGrid.addComponent(sortField, 0, row);
		contentGrid.addComponent(activeField, 1, row);
		// Bottom alignment lines the checkbox up with the base of the text field next to it.
		contentGrid.setComponentAlignment(activeField, Alignment.BOTTOM_LEFT);
		

		// The buttons post confirm and cancel events on the presenter bus, which
		// OfferStatusFormPresenter subscribes to.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are passed the presenter bus, while a plain notification is not.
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
	public void setCodeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnstatponForm.getField("code"));
	}

	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnstatponForm.getField("description"));		
	}

	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		nnstatponForm.getField("code").setEnabled(enabled);
	}

	@Override
	public void setActiveFieldEnabled(boolean enabled) {
		nnstatponForm.getField("active").setEnabled(enabled);
	}
}
