package app.network.context;

/**
 * 上下文来源的标记接口
 */
public interface ContextSource {
}
