/*
 * Shows a window form for creating or editing one NnpreferredSide, with code, description,
 * internal description and active fields bound to the bean passed to init. init builds the bean
 * field group first and then the FieldCreator on top of it, and the layout takes its components
 * from that FieldCreator. The presenter uses the other methods afterwards to mark fields required,
 * to toggle the code field and to show messages. Those methods read preferredSideForm, so they
 * must be called only after init; before that the field is null and they throw
 * NullPointerException.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnpreferredSide;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PreferredSideFormViewImpl extends BaseViewWindowImpl implements PreferredSideFormView {
	
	private BeanFieldGroup<NnpreferredSide> preferredSideForm;
	private FieldCreator<NnpreferredSide> preferredSideFieldCreator;

	public PreferredSideFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}

	@Override
	public void init(NnpreferredSide preferredSideStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout reads preferredSideFieldCreator, which is null
		// until initFormsAndFieldCreators has run.
		initFormsAndFieldCreators(preferredSideStatus, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NnpreferredSide preferredSideStatus, Map<String, ListDataSource<?>> dataSourceMap) {
		preferredSideForm = getProxy().getWebUtilityManager().createFormForBean(NnpreferredSide.class, preferredSideStatus);
		preferredSideFieldCreator = new FieldCreator<>(NnpreferredSide.class, preferredSideForm, dataSourceMap, getPresenterEventBus(),preferredSideStatus, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A 2 x 2 grid: row 0 holds code and description, row 1 holds internal description and
		// act.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		Component codeField = preferredSideFieldCreator.createComponentByPropertyID("code");
		Component descriptionField = preferredSideFieldCreator.createComponentByPropertyID("description");
		Component internalDescriptionField = preferredSideFieldCreator.createComponentByPropertyID("internalDescription");
		Component actField = preferredSideFieldCreator.createComponentByPropertyID("act");
		int row = 0;
		contentGrid.addComponent(codeField, 0, row);
		contentGrid.addComponent(descriptionField, 1, row);
		row++;
		contentGrid.addComponent(internalDescriptionField, 0, row);
		contentGrid.addComponent(actField, 1, row);
		contentGrid.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);

		// The grid goes in first and the common buttons after it, so the buttons sit under the
		// fields; they get the presenter bus, the same one the warning and error dialogs use.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
		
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
		// Unlike showWarning and showError, the notification is shown without the presenter event
		// bus.
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setCodeFieldInputRequired() {
		// Works on the field the group bound for "code", so init must already have run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preferredSideForm.getField("code"));
	}
	
	@Override
	public void setDescriptionFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preferredSideForm.getField("description"));
	}

	@Override
	public void setCodeFieldEnabled(boolean enabled) {
		// Uses the same bound "code" field as setCodeFieldInputRequired; passing false locks it
		// and true unlocks it.
		preferredSideForm.getField("code").setEnabled(enabled);
		
	}
}
