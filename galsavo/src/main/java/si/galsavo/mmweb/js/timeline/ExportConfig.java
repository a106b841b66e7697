/*
 * Holds the settings for exporting the scheduler view as a mutable bean: file name, format,
 * orientation, header, footer, zoom, dpi, server and callback. The class annotation describes one
 * form property set, "default", which edits four of them: name, format, orientation and zoom. The
 * other five have no form field. The string constants give the property ids used by that
 * annotation. TimelineExportConfigConfirmEvent carries an instance of this class.
 */
package si.galsavo.mmweb.js.timeline;

import java.math.BigDecimal;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.FormPropertiesSets;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

/**
 * The format and orientation combo boxes declare NameValueData as their bean class and "value" as
 * the bean property id. Zoom is a plain text field even though the field behind it is a
 * BigDecimal.
 */
@FormPropertiesSets(
		formPropertiesSets = {
				@FormPropertiesSet(
						id = "default",
						formProperties = {
								@FormProperties(propertyId = ExportConfig.NAME, captionKey = "FILE_NAME", fieldType = FieldType.TEXT_FIELD),
								@FormProperties(propertyId = ExportConfig.FORMAT, captionKey = "FORMAT_NS", fieldType = FieldType.COMBO_BOX,
										beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value"),
								@FormProperties(propertyId = ExportConfig.ORIENTATION, captionKey = "ORIENTATION_NS", fieldType = FieldType.COMBO_BOX,
										beanClass = NameValueData.class, beanIdClass = Object.class, beanPropertyId = "value"),
								@FormProperties(propertyId = ExportConfig.ZOOM, captionKey = "ZOOM_NS", fieldType = FieldType.TEXT_FIELD)
						})
		})
public class ExportConfig {
	
	// Each constant's value equals the name of its field and getter/setter pair, so the
	// annotation's propertyId values line up with the bean properties.
	public static final String NAME = "name";
	public static final String FORMAT = "format";
	public static final String ORIENTATION = "orientation";
	public static final String HEADER = "header";
	public static final String FOOTER = "footer";
	public static final String ZOOM = "zoom";
	public static final String DPI = "dpi";
	public static final String SERVER = "server";
	public static final String CALLBACK = "callback";
	
	private String name;
	private String format;
	private String orientation;
	private String header;
	private String footer;
	// Zoom and dpi are BigDecimal and are null until set; nothing here checks their sign or scale.
	private BigDecimal zoom;
	private BigDecimal dpi;
	private String server;
	private String callback;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getOrientation() {
		return orientation;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getFooter() {
		return footer;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public BigDecimal getZoom() {
		return zoom;
	}

	public void setZoom(BigDecimal zoom) {
		this.zoom = zoom;
	}

	public BigDecimal getDpi() {
		return dpi;
	}

	public void setDpi(BigDecimal dpi) {
		this.dpi = dpi;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}
}
