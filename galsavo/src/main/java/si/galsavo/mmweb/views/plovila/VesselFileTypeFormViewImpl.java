/*
 * Builds a window form for editing one Nntippriloge record and passes its messages, closing and
 * field-state changes to helpers reached through the proxy. init must run first. It creates the
 * bean form and the field creator, lays out six bound fields in a bordered grid, and adds a
 * cancel/delete/confirm button bar. The later setters look fields up in that form by property id
 * and reach the delete button through the stored button bar, so calling them before init would hit
 * null fields. Button clicks go out on the presenter event bus given at construction.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselFileTypeFormViewImpl extends BaseViewWindowImpl implements VesselFileTypeFormView{

	/**
	 * Bean form bound to the record passed to init; the field setters below find fields in it by
	 * property id.
	 */
	private BeanFieldGroup<Nntippriloge> nntipprilogeMotorjaForm;
	private FieldCreator<Nntippriloge> nntipprilogeFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public VesselFileTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void init(Nntippriloge nntippriloge, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nntippriloge, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nntippriloge nntippriloge, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created before the field creator because the creator is given this form to
		// bind its fields into.
		nntipprilogeMotorjaForm = getProxy().getWebUtilityManager().createFormForBean(Nntippriloge.class, nntippriloge);
		nntipprilogeFieldCreator = new FieldCreator<>(Nntippriloge.class, nntipprilogeMotorjaForm, dataSourceMap,
				getPresenterEventBus(), nntippriloge, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by four rows, which matches the placement below: columns 0 and 1, rows 0
		// through 3.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 4,
				getProxy().getStyleGenerator());

		Component sifraField = nntipprilogeFieldCreator.createComponentByPropertyID("sifra");
		Component typeField = nntipprilogeFieldCreator.createComponentByPropertyID("type");
		Component opisField = nntipprilogeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nntipprilogeFieldCreator.createComponentByPropertyID("interniOpis");
		Component checkValidityField = nntipprilogeFieldCreator.createComponentByPropertyID("checkValidity");
		Component showInPortalField = nntipprilogeFieldCreator.createComponentByPropertyID("showInPortal");

		// row advances 0, 1, 2, 3. sifra and type share row 0, opis and interniOpis share row 1,
		// then checkValidity and showInPortal each take column 0 of rows 2 and 3.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		contentGrid.addComponent(typeField, 1, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(checkValidityField, 0, row);
		row++;
		contentGrid.addComponent(showInPortalField, 0, row);

		contentGrid.setComponentAlignment(checkValidityField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(showInPortalField, Alignment.BOTTOM_LEFT);

		// Each button posts to the presenter event bus, so its clicks reach the listeners on that
		// bus rather than this view.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete starts enabled; setDeleteButtonVisible can still hide it later.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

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
	public void setSifraFieldInputRequired() {
		// The property id string must match the one used in initLayout, or getField finds no bound
		// field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipprilogeMotorjaForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntipprilogeMotorjaForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		nntipprilogeMotorjaForm.getField("sifra").setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
