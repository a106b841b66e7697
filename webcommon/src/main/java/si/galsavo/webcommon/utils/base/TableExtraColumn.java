/*
 * Holds the settings of one extra table column: its property id, width, caption and alignment,
 * plus the Vaadin ColumnGenerator that renders its cells.
 */
package si.galsavo.webcommon.utils.base;

import com.vaadin.ui.Table;

import si.galsavo.common.enums.Alignment;

/**
 * Generated column a CustomTable shows before its property columns; width -1 leaves the natural
 * width.
 */
public class TableExtraColumn {

	private String propertyId;
	private int width;
	private String caption;
	private Alignment alignment;
	private Table.ColumnGenerator generator;

	public TableExtraColumn(String propertyId, Table.ColumnGenerator generator) {
		// Short form: natural width (-1) and an empty caption.
		this(propertyId, -1, "", generator);
	}

	public TableExtraColumn(String propertyId, int width, String caption, Table.ColumnGenerator generator) {
		this.propertyId = propertyId;
		this.width = width;
		this.caption = caption;
		// Alignment is always CENTER; neither constructor takes it and there is no setter.
		this.alignment = Alignment.CENTER;
		this.generator = generator;
	}

	public String getPropertyId() {
		return propertyId;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public Table.ColumnGenerator getGenerator() {
		return generator;
	}
}
