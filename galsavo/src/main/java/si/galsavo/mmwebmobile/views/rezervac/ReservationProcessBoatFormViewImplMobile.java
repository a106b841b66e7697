/*
 * Builds and drives a mobile form for editing one Plovila bean during the reservation flow. init
 * binds the bean to a BeanFieldGroup, hands that group and the data-source map to a
 * FieldCreatorMobile, then lays out the ime, dolzina, sirina and grez fields in a full-width group
 * above a confirm button. The presenter may later swap the three measure fields for
 * DualMeasureComponent instances. The view keeps those replacements so that marking a field
 * required targets the component actually on screen. init must run before the replace and
 * required-marking methods, because they read boatForm and contentGroup.
 */
package si.galsavo.mmwebmobile.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.rezervac.ReservationProcessBoatFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.components.base.DualMeasureComponent;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReservationProcessBoatFormViewImplMobile extends BaseViewNavigationImplMobile implements ReservationProcessBoatFormView {

	/**
	 * Set only in init, and every field lookup below goes through it.
	 */
	private BeanFieldGroup<Plovila> boatForm;
	private FieldCreatorMobile<Plovila> boatFieldCreator;

	/**
	 * Kept as a field rather than a local because the replace methods swap components inside this
	 * group after layout.
	 */
	private VerticalComponentGroup contentGroup;

	/**
	 * Null until the matching replace method runs. A non-null value makes
	 * setDolzinaFieldInputRequired mark this component instead of the plain form field; the sirina
	 * and grez fields below work the same way.
	 */
	private DualMeasureComponent dolzinaWithDualMeasureComponent;
	private DualMeasureComponent sirinaWithDualMeasureComponent;
	private DualMeasureComponent grezWithDualMeasureComponent;

	public ReservationProcessBoatFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);

		// Placed in the navigation bar during construction, so it is present even before init
		// builds the content.
		CancelButton cancelButton = new CancelButton(presenterEventBus, "");
		setRightComponent(cancelButton);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	/**
	 * Order matters here: the field creator must exist before initLayout asks it for components.
	 */
	@Override
	public void init(Plovila plovilo, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilo, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Plovila plovilo, Map<String, ListDataSource<?>> dataSourceMap) {
		boatForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, plovilo);
		boatFieldCreator = new FieldCreatorMobile<>(Plovila.class, boatForm, dataSourceMap, getPresenterEventBus(), plovilo, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(contentGroup);

		// Components are requested from the field creator by property id, and the order passed to
		// addComponents below sets their on-screen order.
		Component imeField = boatFieldCreator.createComponentByPropertyID("ime");
		Component dolzinaField = boatFieldCreator.createComponentByPropertyID("dolzina");
		Component sirinaField = boatFieldCreator.createComponentByPropertyID("sirina");
		Component grezField = boatFieldCreator.createComponentByPropertyID("grez");
		contentGroup.addComponents(imeField, dolzinaField, sirinaField, grezField);

		// Added to the outer layout rather than to contentGroup, so the button sits below the
		// grouped fields.
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(confirmButton);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	/**
	 * Stores the returned component so that later required-marking finds it. Calling this again
	 * overwrites the stored reference with the newest replacement.
	 */
	@Override
	public void replaceDolzinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		dolzinaWithDualMeasureComponent =
				WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("dolzina", boatForm, contentGroup, getPresenterEventBus(),
						getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceSirinaWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		sirinaWithDualMeasureComponent =
				WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("sirina", boatForm, contentGroup, getPresenterEventBus(),
						getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	@Override
	public void replaceGrezWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		grezWithDualMeasureComponent =
				WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGroup("grez", boatForm, contentGroup, getPresenterEventBus(),
						getProxy().getLocale(), getProxy().getWebUtilityManager(), secondaryMeasureComponentEnabled);
	}

	/**
	 * dolzina, sirina and grez go through helpers that prefer the dual-measure replacement when
	 * one exists, and any other id is marked directly on its form field. For example, after
	 * replaceSirinaWithDualMeasureComponent, id "sirina" marks sirinaWithDualMeasureComponent,
	 * while "ime" still marks boatForm's own field.
	 */
	@Override
	public void setFieldInputRequiredById(String id) {
		if (StringUtils.areTrimmedStrEql(id, "dolzina")) {
			setDolzinaFieldInputRequired();
		} else if (StringUtils.areTrimmedStrEql(id, "sirina")) {
			setSirinaFieldInputRequired();
		} else if (StringUtils.areTrimmedStrEql(id, "grez")) {
			setGrezFieldInputRequired();
		} else {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(boatForm.getField(id));
		}
	}

	/**
	 * The null check picks the replacement if replaceDolzinaWithDualMeasureComponent has run, and
	 * otherwise the original field from boatForm.
	 */
	private void setDolzinaFieldInputRequired() {
		if (Objects.nonNull(dolzinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(dolzinaWithDualMeasureComponent);
		} else {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(boatForm.getField("dolzina"));
		}
	}

	/**
	 * Same choice as for dolzina, using the sirina replacement.
	 */
	private void setSirinaFieldInputRequired() {
		if (Objects.nonNull(sirinaWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(sirinaWithDualMeasureComponent);
		} else {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(boatForm.getField("sirina"));
		}
	}

	/**
	 * Same choice as for dolzina, using the grez replacement.
	 */
	private void setGrezFieldInputRequired() {
		if (Objects.nonNull(grezWithDualMeasureComponent)) {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(grezWithDualMeasureComponent);
		} else {
			getProxy().getWebUtilityManager().markInputRequiredForComponent(boatForm.getField("grez"));
		}
	}
}
