/*
 * Constant background and foreground pairs for highlighting an explain plan. There is one pair for
 * the critical path and three ranks each for critical nodes and operators.
 */
package fuck;

import java.awt.Color;

/**
 * The default colours of an explain plan's critical path, nodes (the costliest first) and
 * operators.
 */
public final class ExplainColors {
    public static final Color CRITICAL_PATH_BG = new Color(255, 255, 200);
    public static final Color CRITICAL_PATH_FG = Color.BLACK;
    public static final Color CRITICAL_NODE1_BG = new Color(255, 120, 120);
    public static final Color CRITICAL_NODE1_FG = Color.BLACK;
    public static final Color CRITICAL_NODE2_BG = new Color(255, 170, 120);
    public static final Color CRITICAL_NODE2_FG = Color.BLACK;
    public static final Color CRITICAL_NODE3_BG = new Color(255, 210, 150);
    public static final Color CRITICAL_NODE3_FG = Color.BLACK;
    /**
     * Operator backgrounds are darker than the node ones, so their foregrounds are white. Rank
     * three is the exception: its lighter background keeps black text.
     */
    public static final Color CRITICAL_OPER1_BG = new Color(200, 0, 0);
    public static final Color CRITICAL_OPER1_FG = Color.WHITE;
    public static final Color CRITICAL_OPER2_BG = new Color(220, 100, 0);
    public static final Color CRITICAL_OPER2_FG = Color.WHITE;
    public static final Color CRITICAL_OPER3_BG = new Color(200, 150, 0);
    public static final Color CRITICAL_OPER3_FG = Color.BLACK;

    private ExplainColors() {
    }
}
