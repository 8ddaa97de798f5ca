/*
 * Builds a one-row toolbar for rich-text formatting: a searchable font-name box, an editable
 * font-size box, text and background color buttons, and a style toolbar. Changes flow in two
 * directions. User actions become property-change events on this panel, and the RichTextPanel is
 * registered to receive them. In the other direction, applyProperty pushes the text's current
 * attributes back into the controls. The constructor order matters because building the color
 * buttons reads the initial colors from the RichTextPanel.
 */
package fuck;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.SearchableUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.StyleConstants;

/**
 * <p/>
 * 文本格式控制面板
 */
public final class TextFormatPanel extends JPanel implements LayoutAware, ComponentProvider, ActionListener, ToolBarCommandHandler {
    private static final AppLogger logger = AppLogger.getInstance();

    /**
     * Preset point sizes for the size box; the box is editable, so values outside this list can
     * also be typed.
     */
    private String[] fontSizes = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "36", "48", "72"};

    /**
     * 字体名称组合框
     */
    private JComboBox fontComboBox;

    /**
     * 字体大小组合框
     */
    private JComboBox fontSizeComboBox;

    /**
     * 工具条
     */
    private TextFormatToolBar toolBar;

    /**
     * 字体颜色按钮
     */
    private ColorChooserButton textColorButton;

    /**
     * 背景颜色按钮
     */
    private ColorChooserButton backgroundColorButton;

    /**
     * 文本属性对象
     */
    private RichTextPanel textAttributes;

    /**
     * Static, so every instance shares it. applyProperty fills it from the first background color
     * it applies and then never replaces it.
     */
    public static Color backgroundColor;

    /**
     * The attributes must be set before initComponent, because createTextColorButton and
     * createBackgroundColorButton call getTextAttributes and would fail on null.
     */
    public TextFormatPanel(RichTextPanel textAttributes) {
        this.setTextAttributes(textAttributes);
        initComponent();
        buildLayout();
    }

    /**
     * The listeners given to each control receive this panel, so they can fire changes through it.
     */
    public final void initComponent() {
        // 创建各个组件
        fontComboBox = createFontComboBox();
        fontSizeComboBox = createFontSizeComboBox();
        textColorButton = createTextColorButton();
        backgroundColorButton = createBackgroundColorButton();
        toolBar = new TextFormatToolBar(this);

        //注册属性改变事件
        this.addPropertyChangeListener(this.getTextAttributes());
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void buildLayout() {

        // 组件面板
        ConfigPanel componentPanel = new ConfigPanel();

        // 表单面板
        componentPanel.setLayout(new double[]{-2.0, 50.0, 60.0, 60.0, -2.0}, new double[]{-2.0}, 5, 5);

        componentPanel.add(0, 0, fontComboBox);
        componentPanel.add(1, 0, fontSizeComboBox);

        componentPanel.add(2, 0, textColorButton.getComponent());
        componentPanel.add(3, 0, backgroundColorButton.getComponent());

        componentPanel.add(4, 0, toolBar);

        // The grid panel is wrapped in a left-aligned FlowLayout with no horizontal gap and a
        // vertical gap of 5, so it keeps its own size instead of stretching.
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        this.add(componentPanel);
    }

    @Override
    public final Component getComponent() {
        return this;
    }

    public final void setTextAttributes(RichTextPanel textAttributes) {
        this.textAttributes = textAttributes;
    }

    public final RichTextPanel getTextAttributes() {
        return textAttributes;
    }

    public final JComboBox createFontComboBox() {
        JComboBox comboBox = FontDefaults.createFontComboBox();
        SearchableUtils.installSearchable(comboBox);
        comboBox.setToolTipText(ResourceStrings.get("BITextDialog.FontNameComboBox", "Font Name"));
        comboBox.addActionListener(new FontNameListener(this, comboBox));
        comboBox.addKeyListener(new FontKeyListener(this));
        this.addPopupListener(comboBox);
        return comboBox;
    }

    public final JComboBox createFontSizeComboBox() {
        JComboBox comboBox = new JComboBox(fontSizes);
        // Index 4 of fontSizes is "12", which becomes the initial size.
        comboBox.setSelectedIndex(4);
        comboBox.setEditable(true);
        comboBox.setToolTipText(ResourceStrings.get("BITextDialog.FontSizeComboBox", "Font Size"));
        comboBox.addActionListener(new FontSizeListener(this, comboBox));

        // 为编辑器组件安装过滤器
        Component c = comboBox.getEditor().getEditorComponent();
        ComboEditorFilter filter = new ComboEditorFilter();
        // The filter is installed on the editor component, so typed sizes go through
        // ComboEditorFilter before FontSizeListener sees them.
        ComboEditorFilter.install(c, filter);
        this.addPopupListener(comboBox);
        return comboBox;
    }

    public final ColorChooserButton createTextColorButton() {
        ColorChooserButton button = new ColorChooserButton(this.getTextAttributes().getTextColor(), false, false);
        button.getComponent().setToolTipText(ResourceStrings.get("BITextDialog.TextColorComboBox", "Text Color"));
        button.addColorListener(new TextColorListener(this, button));
        this.addPopupListener(button.getComponent());
        return button;
    }

    public final ColorChooserButton createBackgroundColorButton() {
        ColorChooserButton button = new ColorChooserButton(this.getTextAttributes().getBackgroundColor(), true, true);
        button.getComponent().setToolTipText(ResourceStrings.get("BITextDialog.TextBackgroundColor", "Background"));
        button.addColorListener(new BackgroundColorListener(this, button));
        this.addPopupListener(button.getComponent());
        return button;
    }

    /**
     * 添加组件弹出事件
     *
     * @param component 组件
     */
    private void addPopupListener(JComponent component) {
        // Only combo boxes get the popup listener. The color buttons also call this method, but
        // their components get a listener only if they are JComboBox instances.
        if (component instanceof JComboBox) {
            ((JComboBox) component).addPopupMenuListener(new ComboPopupListener(this));
        }
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // 源于文本格式控制面板的事件
        // 这些事件源于工具条按钮

        // 获取事件的动作命令,它应该被设置
        String actionCommand = event.getActionCommand();
        // Toolbar buttons are expected to carry an action command. A missing one is logged and the
        // event is ignored.
        if (actionCommand == null) {
            logger.error("Null action command.");
            return;
        }

        if (actionCommand.equals("BI_TEXT_BOLD")) { // 加粗
            // The button's selected state is read after the click has already toggled it, so the
            // fired value is the new state. With null as the old value, PropertyChangeSupport
            // always fires, even when the state repeats.
            if (((JideButton) toolBar.getToolButton("BI_TEXT_BOLD")).isSelected()) {
                this.firePropertyChange("TEXT_BOLD", null, true);
            } else {
                this.firePropertyChange("TEXT_BOLD", null, false);
            }
        } else if (actionCommand.equals("BI_TEXT_ITALIC")) { // 斜体
            if (((JideButton) toolBar.getToolButton("BI_TEXT_ITALIC")).isSelected()) {
                this.firePropertyChange("TEXT_ITALIC", null, true);
            } else {
                this.firePropertyChange("TEXT_ITALIC", null, false);
            }
        } else if (actionCommand.equals("BI_TEXT_UNDERLINED")) { // 下划线
            if (((JideButton) toolBar.getToolButton("BI_TEXT_UNDERLINED")).isSelected()) {
                this.firePropertyChange("TEXT_UNDERLINED", null, true);
            } else {
                this.firePropertyChange("TEXT_UNDERLINED", null, false);
            }
        } else if (actionCommand.equals("BI_TEXT_LEFT_ALIGN")) { // 左对齐
            // applyProperty maps these alignment codes back to the buttons.
            this.firePropertyChange("TEXT_ALIGNMENT", null, StyleConstants.ALIGN_LEFT);
        } else if (actionCommand.equals("BI_TEXT_CENTER_ALIGN")) { // 居中
            this.firePropertyChange("TEXT_ALIGNMENT", null, StyleConstants.ALIGN_CENTER);
        } else if (actionCommand.equals("BI_TEXT_RIGHT_ALIGN")) { // 右对齐
            this.firePropertyChange("TEXT_ALIGNMENT", null, StyleConstants.ALIGN_RIGHT);
        } else if (actionCommand.equals("BI_TEXT_CLEAR")) { // 清空
            // Both the old and new values are null here, and PropertyChangeSupport still delivers
            // the event because it only suppresses non-null equal pairs.
            this.firePropertyChange("TEXT_CLEAR", null, null);
        } else {
            logger.error("Unsupported action command: '" + actionCommand + "'");
        }

    }

    /**
     * 应用属性变化
     *
     * @param propertyName 属性名称
     * @param newValue 属性新值
     */
    final void applyProperty(String propertyName, Object newValue) {
        // Reverse of actionPerformed: property names coming from the text are mapped back onto the
        // controls. Setting a combo item also fires that box's action listener.
        if (propertyName.equals("FONT_FAMILY")) {
            fontComboBox.setSelectedItem(newValue);
        } else if (propertyName.equals("FONT_SIZE")) {
            fontSizeComboBox.setSelectedItem(newValue);
        } else if (propertyName.equals("TEXT_FOREGROUND_COLOR")) {
            textColorButton.setSelectedColor((Color) newValue);
        } else if (propertyName.equals("TEXT_BACKGROUND_COLOR")) {
            backgroundColorButton.setSelectedColor((Color) newValue);
            // A null newValue leaves the field null, so a later non-null color can still fill it.
            if (backgroundColor == null) {
                backgroundColor = (Color) newValue;
            }
        } else if (propertyName.equals("TEXT_BOLD")) {
            ((JideButton) toolBar.getToolButton("BI_TEXT_BOLD")).setSelected(Boolean.TRUE.equals(newValue));
        } else if (propertyName.equals("TEXT_ITALIC")) {
            ((JideButton) toolBar.getToolButton("BI_TEXT_ITALIC")).setSelected(Boolean.TRUE.equals(newValue));
        } else if (propertyName.equals("TEXT_UNDERLINED")) {
            ((JideButton) toolBar.getToolButton("BI_TEXT_UNDERLINED")).setSelected(Boolean.TRUE.equals(newValue));
        } else if (propertyName.equals("TEXT_ALIGNMENT")) {
            // Accepts any value whose string form is an integer. For example, Integer 1 parses to
            // 1, which is StyleConstants.ALIGN_CENTER, so the center button is selected. A
            // non-numeric value throws NumberFormatException.
            int align = Integer.parseInt(newValue.toString());
            switch (align) {
                case StyleConstants.ALIGN_LEFT:
                    ((JideButton) toolBar.getToolButton("BI_TEXT_LEFT_ALIGN")).setSelected(true);
                    break;
                case StyleConstants.ALIGN_CENTER:
                    ((JideButton) toolBar.getToolButton("BI_TEXT_CENTER_ALIGN")).setSelected(true);
                    break;
                case StyleConstants.ALIGN_RIGHT:
                    ((JideButton) toolBar.getToolButton("BI_TEXT_RIGHT_ALIGN")).setSelected(true);
                    break;
                // Any code other than left, center or right, such as ALIGN_JUSTIFIED (3), selects
                // the left button.
                default:
                    ((JideButton) toolBar.getToolButton("BI_TEXT_LEFT_ALIGN")).setSelected(true);
            }
        }
    }

    /**
     * Exposes the toolbar so other code can reach its buttons by action command.
     */
    public final TextFormatToolBar getToolBar() {
        return toolBar;
    }
}
