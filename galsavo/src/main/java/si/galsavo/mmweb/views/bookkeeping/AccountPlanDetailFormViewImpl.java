/*
 * Window implementation of the account plan detail form. It binds the entity into a bean field
 * group and builds a two-column grid holding the description and location fields. Below the grid
 * come cancel, delete and confirm buttons, which post their clicks on the presenter event bus.
 * Messages go through the window manager. The required-field and delete-visibility calls reach
 * components that exist only after init has run.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AccountPlanDetailFormViewImpl extends BaseViewWindowImpl implements AccountPlanDetailFormView {

	private BeanFieldGroup<SifkontDetail> sifkontDetailForm;
	private FieldCreator<SifkontDetail> sifkontDetailFieldCreator;

	private GridLayout contentGrid;
	private CommonButtonsLayout commonButtonsLayout;
	
	public AccountPlanDetailFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(SifkontDetail sifkontDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sifkontDetail, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(SifkontDetail sifkontDetail, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group is created first because the field creator is given it to bind each
		// component it creates.
		sifkontDetailForm = getProxy().getWebUtilityManager().createFormForBean(SifkontDetail.class, sifkontDetail);

		// The data source map supplies the choice list for properties such as nnlocationId.
		sifkontDetailFieldCreator = new FieldCreator<>(SifkontDetail.class, sifkontDetailForm, dataSourceMap, getPresenterEventBus(), sifkontDetail, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by one row: description goes in column 0 and location in column 1.
		contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1,getProxy().getStyleGenerator());

		Component descriptionField = sifkontDetailFieldCreator.createComponentByPropertyID("description");
		Component nnlocationIdField = sifkontDetailFieldCreator.createComponentByPropertyID("nnlocationId");

		int row = 0;
		contentGrid.addComponent(descriptionField, 0, row);
		contentGrid.addComponent(nnlocationIdField, 1, row);

		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled here, and the presenter later sets its visibility, hiding it for new
		// records.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

		// The grid is added first and the button row after it, so the buttons appear below the
		// fields.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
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
	public void setDescriptionFieldInputRequired(){
		// Looks up the description field in the field group, so it must be called after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sifkontDetailForm.getField("description"));
	}

	@Override
	public void setDeleteAccountPlanDetailButtonVisible(boolean visible) {
		// Same ordering rule: commonButtonsLayout is null until init has built the layout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

}
