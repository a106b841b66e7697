/*
 * A window view that edits one NkupcibelezkeSubtype bean through a bound form showing the opis and
 * interniOpis fields above a row of cancel, delete and confirm buttons. init has to run before
 * anything else, because it builds the BeanFieldGroup and FieldCreator from the given bean and
 * then lays out the grid from them. setOpisFieldInputRequired and
 * setDeleteOwnerNoteSubtypeButtonVisible read the form and button layout that init creates. The
 * buttons and the warning and error dialogs are all handed the presenter event bus passed to the
 * constructor.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerNoteSubtypeFormViewImpl extends BaseViewWindowImpl implements OwnerNoteSubtypeFormView {

	/**
	 * Binds the bean passed to init; later looked up by property id "opis" to mark that field
	 * required.
	 */
	private BeanFieldGroup<NkupcibelezkeSubtype> kupcibelezkeSubtypeForm;
	/**
	 * Builds UI components for properties of the bean bound in the form above, so it must be
	 * created after that form.
	 */
	private FieldCreator<NkupcibelezkeSubtype> kupcibelezkeSubtypeFieldCreator;

	/**
	 * Kept as a field so the delete button's visibility can be changed after layout.
	 */
	private CommonButtonsLayout commonButtonsLayout;

	public OwnerNoteSubtypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NkupcibelezkeSubtype nkupcibelezkeSubtype, Map<String, ListDataSource<?>> listDSMap) {
		// Order matters: initLayout asks the field creator for components, so the form and creator
		// must exist first.
		initFormsAndFieldCreators(nkupcibelezkeSubtype, listDSMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(NkupcibelezkeSubtype nkupcibelezkeSubtype, Map<String, ListDataSource<?>> listDSMap) {
		kupcibelezkeSubtypeForm = getProxy().getWebUtilityManager().createFormForBean(NkupcibelezkeSubtype.class, nkupcibelezkeSubtype);
		kupcibelezkeSubtypeFieldCreator = new FieldCreator<>(NkupcibelezkeSubtype.class, kupcibelezkeSubtypeForm, listDSMap, getPresenterEventBus(),
				nkupcibelezkeSubtype, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by one row: opis goes into cell (0,0) and interniOpis into cell (1,0).
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		Component opisField = kupcibelezkeSubtypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = kupcibelezkeSubtypeFieldCreator.createComponentByPropertyID("interniOpis");
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				new CommonButtonType[] { CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM });
		// Enabled explicitly here; whether the button is shown is set separately through
		// setDeleteOwnerNoteSubtypeButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		// Adding the grid before the buttons places the buttons underneath the fields.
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
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Fetches the field bound to "opis" from the form, so this is only valid after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(kupcibelezkeSubtypeForm.getField("opis"));
	}

	@Override
	public void setDeleteOwnerNoteSubtypeButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
