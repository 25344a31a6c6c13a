/*
 * Builds one static lookup table that turns each Chinese interface string into its English
 * counterpart, so that code showing text can swap in the English wording. Each pair is made by
 * BilingualEntryFactory.create with the Chinese text first and the English text second. The full
 * array of pairs is handed to MapBuilder.fromEntries once, when the class is initialised, and the
 * result is stored in the shared messages field. Lookups match keys exactly, so punctuation,
 * full-width brackets and trailing blank lines count. For example, the overlay explanation appears
 * both with and without a final "\n\n", and each form has its own English value.
 */
package app.interview;

import entries.BilingualEntry;
import factories.BilingualEntryFactory;
import maps.MapBuilder;
import java.util.Map;

/**
 * The class is abstract and has no instance members, so it is only used through the static
 * messages field. The map is declared with a raw Map type, so callers must cast the values they
 * read. Some English values begin or end with a space, such as " and " or "By signing in, you
 * agree to the ". Keep those spaces, because these values are short pieces that only read
 * correctly when joined to the text around them. A few Chinese keys appear more than once. For
 * example, 无法读取文件 has two English forms that differ only by a final period, and
 * MapBuilder.fromEntries decides which one is kept.
 */
public abstract class LocalizedMessages {
    // Each entry pairs a Chinese UI text with its English translation.
    public static final Map messages = MapBuilder.fromEntries(new BilingualEntry[]{
            BilingualEntryFactory.create("语音识别失败", "Speech recognition failed"),
            BilingualEntryFactory.create("语音连接中断", "Voice connection lost"),
            BilingualEntryFactory.create("没有麦克风权限", "Microphone permission is required"),
            BilingualEntryFactory.create("麦克风初始化失败", "Couldn't start the microphone"),
            BilingualEntryFactory.create(
                    "会议模式已开启，麦克风已停止。如需语音识别，请在设置中关闭会议模式。",
                    "Meeting mode is on and the microphone is stopped. To use speech recognition, turn off \"Meeting mode\" in Settings."
            ),
            BilingualEntryFactory.create(
                    "麦克风正被其他应用占用（可能是会议软件）。请关闭其他应用的录音，或切换到「会议模式」手动输入问题。",
                    "Another app is using the microphone (possibly your meeting app). Stop its recording, or switch to \"Meeting mode\" and type questions manually."
            ),
            BilingualEntryFactory.create(
                    "登录已过期，无法启动语音识别",
                    "Your session expired. Sign in again to start speech recognition."
            ),
            BilingualEntryFactory.create(
                    "服务端没有返回语音凭证",
                    "The server didn't return a voice credential."
            ),
            BilingualEntryFactory.create(
                    "语音凭证获取失败",
                    "Couldn't get a voice credential"
            ),
            BilingualEntryFactory.create(
                    "麦克风启动失败",
                    "Couldn't start the microphone"
            ),
            BilingualEntryFactory.create(
                    "本场已达语音时长上限",
                    "This interview reached its voice time limit"
            ),
            BilingualEntryFactory.create(
                    "音频帧异常，已停止上传",
                    "Audio stream error. Upload stopped."
            ),
            BilingualEntryFactory.create(
                    "语音凭证已失效，正在续签",
                    "Voice credential expired. Renewing…"
            ),
            BilingualEntryFactory.create(
                    "语音连接中断，正在重连",
                    "Voice connection lost. Reconnecting…"
            ),
            BilingualEntryFactory.create("显示悬浮窗", "Show overlay"),
            BilingualEntryFactory.create("停止", "Stop"),
            BilingualEntryFactory.create("待开始", "Ready"),
            BilingualEntryFactory.create("准备中", "Preparing"),
            BilingualEntryFactory.create("识别中", "Listening"),
            BilingualEntryFactory.create("已暂停", "Paused"),
            BilingualEntryFactory.create("生成中", "Generating"),
            BilingualEntryFactory.create("手动答题中", "Answering manually"),
            BilingualEntryFactory.create("重连中", "Reconnecting"),
            BilingualEntryFactory.create("需要处理", "Action needed"),
            BilingualEntryFactory.create("手机独立模式", "Phone mode"),
            BilingualEntryFactory.create("电脑局域网", "Computer · local network"),
            BilingualEntryFactory.create("电脑云端中转", "Computer · cloud relay"),
            BilingualEntryFactory.create("未连接", "Not connected"),
            BilingualEntryFactory.create("面试官", "Interviewer"),
            BilingualEntryFactory.create("使用中文回答", "Answer in Chinese"),
            BilingualEntryFactory.create("先中文后英文回答", "Chinese first, then English"),
            BilingualEntryFactory.create("突出技术细节", "Emphasize technical details"),
            BilingualEntryFactory.create("突出业务价值", "Emphasize business impact"),
            BilingualEntryFactory.create("先给结论", "Conclusion first"),
            BilingualEntryFactory.create("先列回答结构", "Outline first"),
            BilingualEntryFactory.create("结合项目经历", "Use project experience"),
            BilingualEntryFactory.create("引用简历内容", "Cite resume details"),
            BilingualEntryFactory.create(
                    "记录保存失败，请保留当前页面并稍后重试",
                    "Couldn't save the record. Keep this page open and try again."
            ),
            BilingualEntryFactory.create(
                    "登录已过期，请重新登录后继续",
                    "Your session expired. Sign in again to continue."
            ),
            BilingualEntryFactory.create(
                    "问题请控制在 4000 字以内，项目简历和岗位资料合计不超过 2 万字。原资料已保留，可调整后重试。",
                    "Keep the question under 4,000 characters and resume plus job materials under 20,000 characters. Your original text is kept; adjust it and try again."
            ),
            BilingualEntryFactory.create(
                    "请先断开电脑连接并开始手机独立面试",
                    "Disconnect from the computer and start a phone interview first."
            ),
            BilingualEntryFactory.create(
                    "请结束上一账号的面试后重试",
                    "End the previous account's interview and try again."
            ),
            BilingualEntryFactory.create(
                    "计费校验失败，请检查网络后重试",
                    "Couldn't verify billing. Check your connection and try again."
            ),
            BilingualEntryFactory.create(
                    "本场已暂停，请检查额度后重新开始",
                    "This interview is paused. Check your balance and start again."
            ),
            BilingualEntryFactory.create(
                    "无法确认计费状态，已暂停，请检查网络后重试",
                    "Couldn't confirm billing, so the interview is paused. Check your connection and try again."
            ),
            BilingualEntryFactory.create(
                    "已停止本机使用，计费结束状态待网络恢复后同步",
                    "Stopped on this device. Billing will sync when the network returns."
            ),
            BilingualEntryFactory.create(
                    "项目不属于当前账号",
                    "This project belongs to a different account."
            ),
            BilingualEntryFactory.create(
                    "电脑端的回答",
                    "Answer from computer"
            ),
            BilingualEntryFactory.create(
                    "上下文已重置",
                    "Context reset"
            ),
            BilingualEntryFactory.create(
                    "我",
                    "Me"
            ),
            BilingualEntryFactory.create("未知", "Unknown"),
            BilingualEntryFactory.create("尚未连接电脑", "Not connected to a computer yet"),
            BilingualEntryFactory.create(
                    "不是小面电脑端的连接二维码",
                    "This QR code isn't from the CalmRound desktop app."
            ),
            BilingualEntryFactory.create(
                    "网络已断开，恢复后自动重连",
                    "Network lost. Reconnecting automatically."
            ),
            BilingualEntryFactory.create("正在连接电脑…", "Connecting to your computer…"),
            BilingualEntryFactory.create("正在重连…", "Reconnecting…"),
            BilingualEntryFactory.create(
                    "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码",
                    "Your phone and computer aren't on the same network. Join the same Wi-Fi, or turn on cloud relay on the computer and scan again."
            ),
            BilingualEntryFactory.create("连接超时", "Connection timed out"),
            BilingualEntryFactory.create("已连接 · 局域网直连", "Connected · Local network"),
            BilingualEntryFactory.create("已连接 · 云端中转", "Connected · Cloud relay"),
            BilingualEntryFactory.create(
                    "这台电脑已连接 5 台手机，请先断开其他设备后重试",
                    "This computer already has 5 phones connected. Disconnect another device and try again."
            ),
            BilingualEntryFactory.create("电脑连接已断开", "Computer disconnected"),
            BilingualEntryFactory.create("连接中断", "Connection lost"),
            BilingualEntryFactory.create("暂时连不上电脑", "Can't reach the computer right now"),
            BilingualEntryFactory.create("已连上云端，等电脑端上线…", "Connected to the cloud. Waiting for the computer…"),
            BilingualEntryFactory.create(
                    "悬浮窗未授权，可继续在小面内查看回答",
                    "Overlay permission isn't granted. You can still view answers inside CalmRound."
            ),
            BilingualEntryFactory.create(
                    "麦克风未授权，可手动输入问题，或到系统设置中开启权限",
                    "Microphone permission isn't granted. Type questions manually, or enable the permission in system settings."
            ),
            BilingualEntryFactory.create("无法打开链接", "Couldn't open the link"),
            BilingualEntryFactory.create(
                    "请安装或启用浏览器后重试。",
                    "Install or enable a browser, then try again."
            ),
            BilingualEntryFactory.create("关闭", "Close"),
            BilingualEntryFactory.create("开启悬浮窗", "Turn on the overlay"),
            BilingualEntryFactory.create(
                    "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。\n\n",
                    "The overlay keeps answers on top of your meeting app, so you don't have to switch back and forth.\n\n"
            ),
            BilingualEntryFactory.create(
                    "悬浮窗让回答浮在会议软件上面，面试时不用来回切换。",
                    "The overlay keeps answers on top of your meeting app, so you don't have to switch back and forth."
            ),
            BilingualEntryFactory.create(
                    "点「去开启」会打开系统设置：找到「小面」，打开「显示在其他应用上层」",
                    "Tap “Open settings”, find “CalmRound”, and allow “Display over other apps”."
            ),
            BilingualEntryFactory.create(
                    "（有的手机叫「悬浮窗」或「显示悬浮窗」）。开好后返回小面，悬浮窗会自动出现。\n\n",
                    "(On some phones it's called “Floating window”.) Come back to CalmRound and the overlay appears automatically.\n\n"
            ),
            BilingualEntryFactory.create("不开也能在小面里看回答。", "You can still view answers inside CalmRound without it."),
            BilingualEntryFactory.create("去开启", "Open settings"),
            BilingualEntryFactory.create("暂不开启", "Not now"),
            BilingualEntryFactory.create(
                    "没能打开系统设置。请到「设置 → 应用 → 小面」开启悬浮窗（显示在其他应用上层）",
                    "Couldn't open system settings. Go to Settings → Apps → CalmRound and allow “Display over other apps”."
            ),
            BilingualEntryFactory.create(
                    "语音启动失败，请保持小面在前台后重试",
                    "Couldn't start speech recognition. Keep CalmRound in the foreground and try again."
            ),
            BilingualEntryFactory.create(
                    "回答连接已结束，已有内容已保留，请重新生成",
                    "The answer stream ended. The answer so far is kept; generate it again."
            ),
            BilingualEntryFactory.create(
                    "回答连接中断，请重试",
                    "Answer connection lost. Try again."
            ),
            BilingualEntryFactory.create(
                    "服务端尚未开通安卓安全计费，请先使用电脑连接模式",
                    "Android billing isn't enabled on the server yet. Use the computer pairing mode for now."
            ),
            BilingualEntryFactory.create(
                    "登录成功但服务端没有返回凭证",
                    "Signed in, but the server didn't return a token."
            ),
            BilingualEntryFactory.create(
                    "网络不可用，请检查连接后重试",
                    "Network unavailable. Check your connection and try again."
            ),
            BilingualEntryFactory.create(
                    "无法确认账号信息，请重新登录",
                    "Couldn't confirm your account. Sign in again."
            ),
            BilingualEntryFactory.create(
                    "生成失败，请重试",
                    "Couldn't generate the answer. Try again."
            ),
            BilingualEntryFactory.create(
                    "悬浮窗打开失败，请检查系统权限后重试；回答仍保留在小面内",
                    "Couldn't open the overlay. Check system permissions and try again; answers remain in CalmRound."
            ),
            BilingualEntryFactory.create(
                    "悬浮窗已关闭，请回到小面检查悬浮窗权限",
                    "The overlay closed. Return to CalmRound and check overlay permission."
            ),
            BilingualEntryFactory.create("收起显示设置", "Hide display settings"),
            BilingualEntryFactory.create("打开显示设置", "Open display settings"),
            BilingualEntryFactory.create("展开悬浮窗", "Expand overlay"),
            BilingualEntryFactory.create("收起悬浮窗", "Collapse overlay"),
            BilingualEntryFactory.create("关闭悬浮窗", "Close overlay"),
            BilingualEntryFactory.create("正在生成回答…", "Generating answer…"),
            BilingualEntryFactory.create("等待问题", "Waiting for a question"),
            BilingualEntryFactory.create(
                    "等待问题。点击展开查看全部内容",
                    "Waiting for a question. Tap to expand."
            ),
            BilingualEntryFactory.create(
                    "问题 / 转写",
                    "Question / transcript"
            ),
            BilingualEntryFactory.create(
                    "还没有识别到问题，等待语音输入…",
                    "No question yet. Listening…"
            ),
            BilingualEntryFactory.create("回答 · 生成中", "Answer · Generating"),
            BilingualEntryFactory.create("回答", "Answer"),
            BilingualEntryFactory.create("正在生成…", "Generating…"),
            BilingualEntryFactory.create("开始面试后，回答将显示在这里。", "Answers will appear here once the interview starts."),
            BilingualEntryFactory.create("最新问题", "Latest question"),
            BilingualEntryFactory.create("复制回答", "Copy answer"),
            BilingualEntryFactory.create("重新生成回答", "Regenerate answer"),
            BilingualEntryFactory.create("暂停面试", "Pause interview"),
            BilingualEntryFactory.create("返回面试", "Back to interview"),
            BilingualEntryFactory.create("预估做题时间", "Estimated time"),
            BilingualEntryFactory.create("加载中…", "Loading…"),
            BilingualEntryFactory.create("小面", "CalmRound"),
            BilingualEntryFactory.create("AI 面试辅助工具", "AI interview assistant"),
            BilingualEntryFactory.create("手机号", "Email address"),
            BilingualEntryFactory.create("6 位验证码", "6-digit code"),
            BilingualEntryFactory.create("发送中", "Sending"),
            BilingualEntryFactory.create("重新获取", "Resend"),
            BilingualEntryFactory.create("获取验证码", "Send code"),
            BilingualEntryFactory.create("已发送", "Sent"),
            BilingualEntryFactory.create("成功", "Done"),
            BilingualEntryFactory.create("登录 / 注册", "Sign in / Sign up"),
            BilingualEntryFactory.create("登录即表示同意", "By signing in, you agree to the "),
            BilingualEntryFactory.create("《用户协议》", "Terms of Service"),
            BilingualEntryFactory.create("和", " and "),
            BilingualEntryFactory.create("《隐私政策》", "Privacy Policy"),
            BilingualEntryFactory.create(
                    "先不登录，去看电脑答案",
                    "Skip sign-in and view computer answers"
            ),
            BilingualEntryFactory.create("登录", "Sign in"),
            BilingualEntryFactory.create("设置", "Settings"),
            BilingualEntryFactory.create("看答案", "View answers"),
            BilingualEntryFactory.create("手机面试", "Phone interview"),
            BilingualEntryFactory.create("资料", "Materials"),
            BilingualEntryFactory.create("回看", "History"),
            BilingualEntryFactory.create("收藏", "Saved"),
            BilingualEntryFactory.create(
                    "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。",
                    "Phone interview listens with the microphone and generates answers, using your minutes."
            ),
            BilingualEntryFactory.create(
                    "知识库和面试资料保存在你的账号下，电脑端和手机端共用。",
                    "Your knowledge base and interview materials are saved to your account and shared with the desktop app."
            ),
            BilingualEntryFactory.create(
                    "面试记录和收藏按账号保存在本机。",
                    "Interviews and saved answers are stored on this phone per account."
            ),
            BilingualEntryFactory.create(
                    "登录后可以查看额度、充值和管理账号。",
                    "Sign in to check your minutes, top up, and manage your account."
            ),
            BilingualEntryFactory.create("正在看电脑的答案", "Viewing computer answers"),
            BilingualEntryFactory.create(
                    "手机面试会用手机自己的麦克风听题、单独计费。开始前需要先断开电脑；断开后可以随时一键重新连回。",
                    "Phone interview uses this phone's microphone and is billed separately. Disconnect from the computer first; you can reconnect any time."
            ),
            BilingualEntryFactory.create("回去看答案", "Back to computer answers"),
            BilingualEntryFactory.create("断开电脑，改用手机面试", "Disconnect and use phone interview"),
            BilingualEntryFactory.create("面试历史", "Interview history"),
            BilingualEntryFactory.create("开始面试？", "Start interview?"),
            BilingualEntryFactory.create("当前额度", "Current balance"),
            BilingualEntryFactory.create(
                    "独立面试按分钟使用额度，暂停后停止计时；仅接收电脑答案不重复计费。",
                    "Phone interview uses minutes; pausing stops the clock. Viewing computer answers isn't charged twice."
            ),
            BilingualEntryFactory.create(
                    "面试过程中请确保麦克风正常收音。开始后会请求麦克风权限，并显示通知用于提示正在采音和提供停止入口。拒绝通知权限仍可继续，但系统通知栏不会显示控制入口。",
                    "Make sure the microphone works during the interview. CalmRound will request microphone permission and show a notification with a stop control. You can continue without notification permission, but the stop control won't appear."
            ),
            BilingualEntryFactory.create("开始面试", "Start interview"),
            BilingualEntryFactory.create("取消", "Cancel"),
            BilingualEntryFactory.create("生成回答？", "Generate answer?"),
            BilingualEntryFactory.create("生成回答", "Generate answer"),
            BilingualEntryFactory.create("结束本场面试？", "End this interview?"),
            BilingualEntryFactory.create(
                    "停止语音和回答生成，保留本场记录。",
                    "This stops listening and answer generation. The interview record is kept."
            ),
            BilingualEntryFactory.create("结束面试", "End interview"),
            BilingualEntryFactory.create("继续面试", "Resume interview"),
            BilingualEntryFactory.create("默认面试", "Default interview"),
            BilingualEntryFactory.create("面试项目", "Interview project"),
            BilingualEntryFactory.create("删除项目", "Delete project"),
            BilingualEntryFactory.create("项目名称", "Project name"),
            BilingualEntryFactory.create("目标岗位", "Target role"),
            BilingualEntryFactory.create("简历 / 项目经历", "Resume / project experience"),
            BilingualEntryFactory.create("职位描述 JD", "Job description"),
            BilingualEntryFactory.create("保存中…", "Saving…"),
            BilingualEntryFactory.create("新建", "New"),
            BilingualEntryFactory.create("保存", "Save"),
            BilingualEntryFactory.create("删除项目？", "Delete project?"),
            BilingualEntryFactory.create("删除", "Delete"),
            BilingualEntryFactory.create("保留", "Keep"),
            BilingualEntryFactory.create("知识与资料", "Knowledge & materials"),
            BilingualEntryFactory.create("新增条目", "Add entry"),
            BilingualEntryFactory.create("预测面试题", "Predict interview questions"),
            BilingualEntryFactory.create("搜索标题或内容", "Search title or content"),
            BilingualEntryFactory.create("全部", "All"),
            BilingualEntryFactory.create("问答", "Q&A"),
            BilingualEntryFactory.create(
                    "正在同步云端资料…",
                    "Syncing cloud materials…"
            ),
            BilingualEntryFactory.create("还没有资料", "No materials yet"),
            BilingualEntryFactory.create(
                    "添加常见问答、简历或 JD，AI 回答会优先参考这些内容。也可以先用「预测面试题」找出要准备的题。",
                    "Add common Q&As, your resume, or a job description. Answers will reference them first. You can also use “Predict interview questions” to find what to prepare."
            ),
            BilingualEntryFactory.create(
                    "没有符合条件的条目，换个关键词或筛选试试。",
                    "No matching entries. Try another keyword or filter."
            ),
            BilingualEntryFactory.create("编辑条目", "Edit entry"),
            BilingualEntryFactory.create("删除条目", "Delete entry"),
            BilingualEntryFactory.create("删除知识条目？", "Delete knowledge entry?"),
            BilingualEntryFactory.create("新增知识库条目", "New knowledge entry"),
            BilingualEntryFactory.create("编辑知识库条目", "Edit knowledge entry"),
            BilingualEntryFactory.create("问题 / 标题", "Question / title"),
            BilingualEntryFactory.create("资料名称", "Material name"),
            BilingualEntryFactory.create("答案", "Answer"),
            BilingualEntryFactory.create("资料内容", "Material content"),
            BilingualEntryFactory.create(
                    "按项目回看每一场练习，可查看问答与转写原文。",
                    "Review each interview by project, with Q&A and the full transcript."
            ),
            BilingualEntryFactory.create(
                    "搜索项目或日期",
                    "Search project or date"
            ),
            BilingualEntryFactory.create("还没有面试记录", "No interviews yet"),
            BilingualEntryFactory.create(
                    "在「答题」页开始一场面试或手动提问，结束后记录会保存在本机并显示在这里。",
                    "Start an interview or ask manually from the Answer tab. Records are saved on this phone and appear here."
            ),
            BilingualEntryFactory.create("看电脑答案不写入本机记录。", "Answers from your computer aren't saved on this phone."),
            BilingualEntryFactory.create("去答题", "Go to Answer"),
            BilingualEntryFactory.create("收起", "Hide"),
            BilingualEntryFactory.create("展开", "Expand"),
            BilingualEntryFactory.create("转写原文", "Transcript"),
            BilingualEntryFactory.create("导出问答", "Export Q&A"),
            BilingualEntryFactory.create("正在读取记录…", "Loading record…"),
            BilingualEntryFactory.create(
                    "这一场没有语音转写（例如只用了手动提问）。",
                    "No transcript for this interview (for example, only manual questions were used)."
            ),
            BilingualEntryFactory.create("这一场还没有生成回答。", "No answers were generated for this interview."),
            BilingualEntryFactory.create("收藏回答", "Save answer"),
            BilingualEntryFactory.create("把需要反复练习的回答集中在这里。", "Keep answers you want to practice again here."),
            BilingualEntryFactory.create("搜索问题或回答", "Search questions or answers"),
            BilingualEntryFactory.create("还没有收藏", "Nothing saved yet"),
            BilingualEntryFactory.create(
                    "答题时点回答卡右上角的爱心，就能把值得反复练的回答收在这里。",
                    "Tap the heart on an answer card to keep it here."
            ),
            BilingualEntryFactory.create(
                    "收藏来自手机端的答题记录。",
                    "Saved answers come from records created on this phone."
            ),
            BilingualEntryFactory.create("取消收藏", "Remove from saved"),
            BilingualEntryFactory.create("小面回答", "CalmRound answer"),
            BilingualEntryFactory.create("已复制", "Copied"),
            BilingualEntryFactory.create("发现新版本", "Update available"),
            BilingualEntryFactory.create(
                    "当前版本已不再维护，请更新到最新版本后继续使用。",
                    "This version is no longer supported. Update to the latest version to continue."
            ),
            BilingualEntryFactory.create("立即更新", "Update now"),
            BilingualEntryFactory.create("稍后再说", "Later"),
            BilingualEntryFactory.create("回答设置", "Answer settings"),
            BilingualEntryFactory.create("回答长度", "Answer length"),
            BilingualEntryFactory.create("简洁", "Concise"),
            BilingualEntryFactory.create("标准", "Standard"),
            BilingualEntryFactory.create("详细", "Detailed"),
            BilingualEntryFactory.create("回答语言", "Answer language"),
            BilingualEntryFactory.create("中文", "Chinese"),
            BilingualEntryFactory.create("英文", "English"),
            BilingualEntryFactory.create("双语", "Bilingual"),
            BilingualEntryFactory.create("回答结构", "Answer structure"),
            BilingualEntryFactory.create("结论先行", "Conclusion first"),
            BilingualEntryFactory.create("结构展开", "Structured"),
            BilingualEntryFactory.create("使用项目简历", "Use project resume"),
            BilingualEntryFactory.create("通用", "General"),
            BilingualEntryFactory.create("账户", "Account"),
            BilingualEntryFactory.create("关于", "About"),
            BilingualEntryFactory.create("通用设置", "General"),
            BilingualEntryFactory.create("语音模式与显示偏好。", "Voice mode and display preferences."),
            BilingualEntryFactory.create("会议模式", "Meeting mode"),
            BilingualEntryFactory.create("已开启 · 麦克风停止采集", "On · Microphone stopped"),
            BilingualEntryFactory.create(
                    "停止麦克风，保留手动提问和电脑答案接收",
                    "Stop the microphone; keep manual questions and computer answers"
            ),
            BilingualEntryFactory.create("悬浮窗权限", "Overlay permission"),
            BilingualEntryFactory.create(
                    "悬浮窗默认启用系统内容保护。共享时可能显示空白或黑块，具体效果取决于系统和会议软件。",
                    "The overlay uses system content protection by default. It may appear blank or black when shared, depending on the system and meeting app."
            ),
            BilingualEntryFactory.create("打开悬浮窗", "Open overlay"),
            BilingualEntryFactory.create("轻点屏幕可显示按钮", "Tap the screen to show buttons"),
            BilingualEntryFactory.create("点下面的按钮，进入系统设置。", "Tap the button below to open system settings."),
            BilingualEntryFactory.create("找到「小面」，打开「显示在其他应用上层」。", "Find CalmRound and turn on Display over other apps."),
            BilingualEntryFactory.create("返回小面，悬浮窗会自动出现。", "Come back to CalmRound: the overlay appears automatically."),
            BilingualEntryFactory.create("有的手机叫「悬浮窗」。", "Some phones call it “Floating window”."),
            BilingualEntryFactory.create("隐藏悬浮窗", "Hide overlay"),
            BilingualEntryFactory.create("显示悬浮窗", "Show overlay"),
            BilingualEntryFactory.create("融合模式", "Fusion mode"),
            BilingualEntryFactory.create("登录后，手机面试时可把回答浮在会议软件上方。", "Sign in to keep answers above your meeting app during phone interviews."),
            BilingualEntryFactory.create("账号信息与使用额度。", "Account information and usage."),
            BilingualEntryFactory.create("剩余点数", "Minutes left"),
            BilingualEntryFactory.create("剩余分钟数", "Minutes left"),
            BilingualEntryFactory.create("同步中", "Syncing"),
            BilingualEntryFactory.create("充足", "Plenty"),
            BilingualEntryFactory.create("偏低", "Low"),
            BilingualEntryFactory.create("不足", "Very low"),
            BilingualEntryFactory.create("已耗尽", "Empty"),
            BilingualEntryFactory.create("立即充值", "Top up now"),
            BilingualEntryFactory.create("兑换卡密", "Redeem code"),
            BilingualEntryFactory.create("App 版本", "App version"),
            BilingualEntryFactory.create("退出登录", "Sign out"),
            BilingualEntryFactory.create("关于小面", "About CalmRound"),
            BilingualEntryFactory.create("产品与法律信息。", "Product and legal information."),
            BilingualEntryFactory.create("导出基础诊断", "Export diagnostics"),
            BilingualEntryFactory.create("检查更新", "Check for updates"),
            BilingualEntryFactory.create("正在检查更新…", "Checking for updates…"),
            BilingualEntryFactory.create("撤回隐私同意", "Withdraw consent"),
            BilingualEntryFactory.create("撤回隐私同意？", "Withdraw privacy consent?"),
            BilingualEntryFactory.create("将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。", "This stops current use and signs you out. Projects and history on this phone stay under your account; your account and cloud data are not deleted."),
            BilingualEntryFactory.create("撤回并退出", "Withdraw and sign out"),
            BilingualEntryFactory.create("AI 面试辅助工具，面向个人学习与练习。", "An AI interview assistant for personal learning and practice."),
            BilingualEntryFactory.create("隐私政策", "Privacy Policy"),
            BilingualEntryFactory.create("用户协议", "Terms of Service"),
            BilingualEntryFactory.create("免责声明", "Disclaimer"),
            BilingualEntryFactory.create("小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。", "CalmRound is an assistant only. Generated content is for reference. Make sure your use complies with applicable laws and the interview platform's rules."),
            BilingualEntryFactory.create("注销账号", "Delete account"),
            BilingualEntryFactory.create("注销账号？", "Delete your account?"),
            BilingualEntryFactory.create("提交后我们会核实身份并注销账号，账号下的点数、知识库和云端记录将被删除且无法恢复。手机上的本机记录不受影响，卸载 App 即可删除。", "We'll verify your identity and delete the account. Minutes, knowledge base, and cloud records will be permanently deleted. Local records stay on this phone; uninstall the app to remove them."),
            BilingualEntryFactory.create("提交中…", "Submitting…"),
            BilingualEntryFactory.create("确认注销", "Delete account"),
            BilingualEntryFactory.create("再想想", "Not now"),
            BilingualEntryFactory.create("面试控制台", "Interview console"),
            BilingualEntryFactory.create("额度同步中", "Syncing balance"),
            BilingualEntryFactory.create("选择面试项目", "Choose interview project"),
            BilingualEntryFactory.create("管理项目…", "Manage projects…"),
            BilingualEntryFactory.create("开始一场", "Start"),
            BilingualEntryFactory.create("继续", "Resume"),
            BilingualEntryFactory.create("暂停", "Pause"),
            BilingualEntryFactory.create("开始识别", "Start listening"),
            BilingualEntryFactory.create("继续识别", "Resume listening"),
            BilingualEntryFactory.create("手动输入问题", "Type a question"),
            BilingualEntryFactory.create("收起手动提问", "Hide manual input"),
            BilingualEntryFactory.create("粘贴面试官的问题", "Paste the interviewer's question"),
            BilingualEntryFactory.create("清空问题", "Clear question"),
            BilingualEntryFactory.create("停止生成", "Stop generating"),
            BilingualEntryFactory.create("手动提问", "Ask manually"),
            BilingualEntryFactory.create("粘贴或输入面试官的问题", "Paste or type the interviewer's question"),
            BilingualEntryFactory.create("开始识别后，面试官的问题将实时显示在这里", "Questions appear here as the interviewer speaks."),
            BilingualEntryFactory.create("实时识别中", "Listening live"),
            BilingualEntryFactory.create("最新回答", "Latest answer"),
            BilingualEntryFactory.create("回答将在这里逐字出现", "The answer appears here as it's written."),
            BilingualEntryFactory.create("正在组织语言…", "Composing…"),
            BilingualEntryFactory.create("实时转写", "Live transcript"),
            BilingualEntryFactory.create("开始语音识别后，面试官的问题将实时显示在这里", "Start listening and the interviewer's questions appear here."),
            BilingualEntryFactory.create("电脑开始听之后，这里会显示面试官说的话", "Once your computer starts listening, the interviewer's words appear here."),
            BilingualEntryFactory.create("我说", "Me"),
            BilingualEntryFactory.create("识别中…", "Listening…"),
            BilingualEntryFactory.create("AI 完整回答", "Full AI answer"),
            BilingualEntryFactory.create("生成中…", "Generating…"),
            BilingualEntryFactory.create("提交问题后，AI 回答将逐字显示在此。你可以随时停止，已生成的内容会自动保留。", "The AI answer appears here as it's written. You can stop any time; what was generated is kept."),
            BilingualEntryFactory.create("正在思考…", "Thinking…"),
            BilingualEntryFactory.create("重新生成", "Generate again"),
            BilingualEntryFactory.create("余额已用完", "You're out of minutes"),
            BilingualEntryFactory.create("余额已用尽", "You're out of minutes"),
            BilingualEntryFactory.create("建议现在充值，避免面试中途被打断", "Top up now so your interview isn't interrupted"),
            BilingualEntryFactory.create("下一分钟开始前请充值；转写内容会保留", "Top up before the next minute starts. Your transcript is kept."),
            BilingualEntryFactory.create("请充值后重试；已有内容会保留", "Top up and try again. Existing content is kept."),
            BilingualEntryFactory.create("充值", "Top up"),
            BilingualEntryFactory.create("请选择不超过 2 万字的 UTF-8 文本文件", "Choose a UTF-8 text file under 20,000 characters"),
            BilingualEntryFactory.create("文件过大，请选择不超过 2 万字的文本", "File too large. Choose text under 20,000 characters."),
            BilingualEntryFactory.create("无法打开保存位置", "Couldn't open the save location"),
            BilingualEntryFactory.create("已导出", "Exported"),
            BilingualEntryFactory.create("导出失败，请重新选择保存位置", "Couldn't export. Choose a save location again."),
            BilingualEntryFactory.create("正在导出…", "Exporting…"),
            BilingualEntryFactory.create("无法读取文件", "Couldn't read the file"),
            BilingualEntryFactory.create("文件过大", "File too large"),
            BilingualEntryFactory.create("2 万字", "20,000 characters"),
            BilingualEntryFactory.create("导入失败，请选择 UTF-8 编码的 TXT 或 Markdown 文件；原内容已保留", "Couldn't import. Choose a UTF-8 TXT or Markdown file; your text is kept."),
            BilingualEntryFactory.create("正在读取…", "Reading…"),
            BilingualEntryFactory.create("导入文本文件", "Import text file"),
            BilingualEntryFactory.create("收起实时转写", "Hide transcript"),
            BilingualEntryFactory.create("调整左右栏宽度", "Resize panels"),
            BilingualEntryFactory.create("看电脑答案", "View computer answers"),
            BilingualEntryFactory.create("登录已过期，请重新验证", "Your session expired. Sign in again."),
            BilingualEntryFactory.create("请输入 11 位手机号", "Enter an 11-digit phone number"),
            BilingualEntryFactory.create("验证码已发送", "Code sent"),
            BilingualEntryFactory.create("收不到验证码？请确认手机号正确、短信未被拦截，稍后点「重新获取」。", "No code? Check the phone number and your SMS spam filter, then tap Resend."),
            BilingualEntryFactory.create("没收到邮件？请检查垃圾邮箱，稍后点「重新获取」。", "No email? Check your spam folder, then tap Resend."),
            BilingualEntryFactory.create("请输入正确的 11 位手机号", "Enter a valid 11-digit phone number"),
            BilingualEntryFactory.create("验证码应为 6 位数字", "The code is 6 digits"),
            BilingualEntryFactory.create("请先登录，草稿已保留", "Sign in first. Your draft is kept."),
            BilingualEntryFactory.create(
                    "请先结束当前面试，再切换项目。当前资料和记录已保留。",
                    "End the current interview before switching projects. Your materials and records are kept."
            ),
            BilingualEntryFactory.create(
                    "当前正在接收电脑答案。请先断开电脑连接，再使用手机独立提问。",
                    "You're viewing computer answers. Disconnect from the computer before asking from this phone."
            ),
            BilingualEntryFactory.create(
                    "发现新版本，结束当前面试后可更新",
                    "Update available. Update after ending this interview."
            ),
            BilingualEntryFactory.create("当前已是最新版本", "You're on the latest version"),
            BilingualEntryFactory.create("更新检查失败，请检查网络后重试", "Couldn't check for updates. Check your connection and try again."),
            BilingualEntryFactory.create("请先登录", "Sign in first"),
            BilingualEntryFactory.create("这次没生成出题目，再试一次", "No questions this time. Try again."),
            BilingualEntryFactory.create("请输入完整的卡密", "Enter the full redeem code"),
            BilingualEntryFactory.create("兑换成功", "Code redeemed"),
            BilingualEntryFactory.create("注销申请已提交。我们核实身份后处理，注销完成后账号和云端数据将被删除。", "Deletion request submitted. We'll verify your identity and delete the account and cloud data."),
            BilingualEntryFactory.create("你已有一条申请正在处理，我们会尽快核实。", "You already have a pending request. We'll review it soon."),
            BilingualEntryFactory.create("请求失败", "Request failed"),
            BilingualEntryFactory.create("网络不可用，请稍后重试", "Network unavailable. Try again later."),
            BilingualEntryFactory.create("重试", "Retry"),
            BilingualEntryFactory.create("预测失败，请重试", "Couldn't predict questions. Try again."),
            BilingualEntryFactory.create("正在根据简历和 JD 预测，约需 10~30 秒…", "Predicting from your resume and job description. This takes about 10–30 seconds…"),
            BilingualEntryFactory.create(
                    "根据当前面试项目里的简历和职位描述，预测面试官大概率会问、而你资料里还没准备的题。点一道题即可补写答案存进资料。",
                    "Predict likely interview questions from this project's resume and job description, focusing on what you haven't prepared. Tap a question to write an answer and save it to Materials."
            ),
            BilingualEntryFactory.create("没有生成题目，再试一次。", "No questions generated. Try again."),
            BilingualEntryFactory.create("补写答案", "Write answer"),
            BilingualEntryFactory.create(" · 追问", " · Follow-up"),
            BilingualEntryFactory.create("开始预测", "Start prediction"),
            BilingualEntryFactory.create("重新预测", "Predict again"),
            BilingualEntryFactory.create("输入卡密", "Enter redeem code"),
            BilingualEntryFactory.create("完成", "Done"),
            BilingualEntryFactory.create("兑换中…", "Redeeming…"),
            BilingualEntryFactory.create("兑换", "Redeem"),
            BilingualEntryFactory.create("技术", "Technical"),
            BilingualEntryFactory.create("项目", "Project"),
            BilingualEntryFactory.create("行为", "Behavioral"),
            BilingualEntryFactory.create("其他", "Other"),
            BilingualEntryFactory.create("请先在面试项目里填写简历或项目经历（至少 20 字）", "Add a resume or project experience (at least 20 characters) to the interview project first."),
            BilingualEntryFactory.create("正在识别图片…", "Reading image…"),
            BilingualEntryFactory.create("这张图片里没有小面电脑端的二维码", "No CalmRound computer QR code in this image"),
            BilingualEntryFactory.create("这不是小面电脑端的二维码", "This isn't a CalmRound computer QR code"),
            BilingualEntryFactory.create("摄像头打不开，可能正被其他应用占用或被系统限制", "Couldn't open the camera. Another app may be using it, or the system is blocking it."),
            BilingualEntryFactory.create("没有摄像头权限，无法扫码", "Camera permission is required to scan."),
            BilingualEntryFactory.create("正在请求摄像头权限…", "Requesting camera permission…"),
            BilingualEntryFactory.create(
                    "可以把电脑上的二维码截图后从相册选择，或手动输入配对码。",
                    "Take a screenshot of the QR code and choose it from your gallery, or enter the pairing code manually."
            ),
            BilingualEntryFactory.create(
                    "也可以到系统设置里为小面开启摄像头权限。",
                    "You can also enable camera permission for CalmRound in system settings."
            ),
            BilingualEntryFactory.create("重新授权", "Allow again"),
            BilingualEntryFactory.create("去系统设置开启", "Open system settings"),
            BilingualEntryFactory.create("重试打开摄像头", "Try camera again"),
            BilingualEntryFactory.create("关闭扫码", "Close scanner"),
            BilingualEntryFactory.create("关闭手电筒", "Turn off flashlight"),
            BilingualEntryFactory.create("打开手电筒", "Turn on flashlight"),
            BilingualEntryFactory.create("对准电脑端「手机看答案」里的二维码", "Point at the QR code in “Answers on your phone” on the computer"),
            BilingualEntryFactory.create("从相册选", "Choose from gallery"),
            BilingualEntryFactory.create("更新信息不完整，请稍后重试", "Update information is incomplete. Try again later."),
            BilingualEntryFactory.create("更新地址未通过安全检查", "The update URL failed the security check"),
            BilingualEntryFactory.create("更新信息缺少校验值", "Update information is missing a checksum"),
            BilingualEntryFactory.create("收起操作按钮", "Hide controls"),
            BilingualEntryFactory.create("显示操作按钮", "Show controls"),
            BilingualEntryFactory.create("等待 AI 生成答案...", "Waiting for the AI answer..."),
            BilingualEntryFactory.create("回到最新回答", "Back to latest answer"),
            BilingualEntryFactory.create("已经到底了", "You've reached the end"),
            BilingualEntryFactory.create("已经到顶了", "You're at the top"),
            BilingualEntryFactory.create("（电脑端没有生成内容）", "(Nothing generated on the computer)"),
            BilingualEntryFactory.create("中文对照：翻译中…", "Translating…"),
            BilingualEntryFactory.create("中文对照：翻译失败", "Couldn't translate"),
            BilingualEntryFactory.create("复制最新回答", "Copy latest answer"),
            BilingualEntryFactory.create("断开电脑", "Disconnect computer"),
            BilingualEntryFactory.create("退出全屏", "Exit full screen"),
            BilingualEntryFactory.create("已连接 · 局域网", "Connected · Local network"),
            BilingualEntryFactory.create("等电脑上线", "Waiting for computer"),
            BilingualEntryFactory.create("正在重连", "Reconnecting"),
            BilingualEntryFactory.create("正在连接电脑", "Connecting to computer"),
            BilingualEntryFactory.create("已断开", "Disconnected"),
            BilingualEntryFactory.create("📝 编程题作答中...", "📝 Writing code..."),
            BilingualEntryFactory.create("🤖 正在生成...", "🤖 Generating..."),
            BilingualEntryFactory.create("缩小字号", "Smaller text"),
            BilingualEntryFactory.create("放大字号", "Larger text"),
            BilingualEntryFactory.create("🤖 AI 正在生成答案...", "🤖 AI is writing the answer..."),
            BilingualEntryFactory.create("面试者", "Candidate"),
            BilingualEntryFactory.create("对话", "Conversation"),
            BilingualEntryFactory.create("AI答案", "AI answer"),
            BilingualEntryFactory.create("内容由 AI 生成", "AI-generated"),
            BilingualEntryFactory.create("代码", "Code"),
            BilingualEntryFactory.create("自动换行", "Wrap lines"),
            BilingualEntryFactory.create("横向查看", "Scroll horizontally"),
            BilingualEntryFactory.create("复制", "Copy"),
            BilingualEntryFactory.create("断开电脑？", "Disconnect computer?"),
            BilingualEntryFactory.create(
                    "断开后不再接收电脑的答案。之后可以一键重新连接这台电脑。",
                    "You'll stop receiving computer answers. You can reconnect to this computer with one tap."
            ),
            BilingualEntryFactory.create("断开", "Disconnect"),
            BilingualEntryFactory.create("继续看答案", "Keep viewing answers"),
            BilingualEntryFactory.create("在手机上看电脑的答案", "View computer answers on your phone"),
            BilingualEntryFactory.create(
                    "电脑端展开「手机看答案」，用手机扫一下二维码就连上。\n免登录、不额外计费，手机和电脑不必连同一个 Wi-Fi。",
                    "Open “Answers on your phone” on the computer and scan the QR code. No sign-in, no extra charge, and the phone doesn't need to be on the same Wi-Fi."
            ),
            BilingualEntryFactory.create("扫码连接电脑", "Scan to connect"),
            BilingualEntryFactory.create("扫不了？手动输入 6 位配对码", "Can't scan? Enter the 6-character pairing code."),
            BilingualEntryFactory.create(
                    "看电脑端「手机看答案」二维码旁边的 6 位配对码；也可以直接粘贴整条链接。",
                    "Look for the 6-character pairing code next to the QR code for “Answers on your phone” on your computer; you can also paste the whole link."
            ),
            BilingualEntryFactory.create("二维码在哪？", "Where is the QR code?"),
            BilingualEntryFactory.create(
                    "在电脑小面的主界面点「手机看答案」，二维码就会显示出来。",
                    "On the main screen of CalmRound on your computer, tap Answers on your phone and the QR code appears."
            ),
            BilingualEntryFactory.create(
                    "扫不了就输旁边的 6 位配对码；连不上时重新扫一次即可。",
                    "Can’t scan? Type the 6-digit code next to it. If it won’t connect, scan once more."
            ),
            BilingualEntryFactory.create("没有电脑？", "No computer?"),
            BilingualEntryFactory.create(
                    "手机自己听题、自己出答案，按分钟计费。",
                    "The phone listens and answers on its own, billed by the minute."
            ),
            BilingualEntryFactory.create(
                    "已连上电脑，等电脑端出答案",
                    "Connected. Waiting for the computer's answer."
            ),
            BilingualEntryFactory.create(
                    "连上后，电脑生成的答案会实时显示在这里",
                    "Computer answers appear here in real time."
            ),
            BilingualEntryFactory.create(
                    "手机会保持亮屏，可以把它立在显示器旁边。",
                    "The screen stays on. Prop the phone next to your monitor."
            ),
            BilingualEntryFactory.create("面试官：", "Interviewer:"),
            BilingualEntryFactory.create("面试官正在说：", "The interviewer is saying:"),
            BilingualEntryFactory.create("电脑重新展开「手机看答案」会换新配对码，请重新扫码", "The computer generated a new code. Scan again."),
            BilingualEntryFactory.create("重新扫码", "Scan again"),
            BilingualEntryFactory.create(
                    "断开期间，电脑上的翻页和新答案都收不到",
                    "While disconnected, page turns and new answers won't arrive."
            ),
            BilingualEntryFactory.create("立即重试", "Retry now"),
            BilingualEntryFactory.create("全屏阅读", "Full-screen reading"),
            BilingualEntryFactory.create("输入配对码", "Enter pairing code"),
            BilingualEntryFactory.create("电脑端二维码旁链接里「/m/」后面的 6 位字母数字；也可以直接粘贴整条链接。", "The 6 letters/digits after “/m/” in the link next to the computer's QR code. You can also paste the whole link."),
            BilingualEntryFactory.create("6 位配对码", "6-character pairing code"),
            BilingualEntryFactory.create("连接", "Connect"),
            BilingualEntryFactory.create("刚刚", "Just now"),
            BilingualEntryFactory.create("邮箱", "Email address"),
            BilingualEntryFactory.create("联系客服", "Contact support"),
            BilingualEntryFactory.create("退款政策", "Refund policy"),
            BilingualEntryFactory.create("界面语言", "Interface language"),
            BilingualEntryFactory.create("英文界面", "English"),
            BilingualEntryFactory.create("请输入有效的邮箱", "Enter a valid email address."),
            BilingualEntryFactory.create("打开收银台失败，请稍后重试", "Couldn't open checkout. Try again."),
            BilingualEntryFactory.create("正在读取套餐…", "Loading plans…"),
            BilingualEntryFactory.create("套餐暂时不可用，请稍后重试", "Plans are unavailable right now. Try again."),
            BilingualEntryFactory.create("购买成功，额度已到账", "Payment received. Minutes added."),
            BilingualEntryFactory.create("支付完成后回到这里，额度会自动刷新", "Return here after payment and your balance will refresh."),
            BilingualEntryFactory.create("分钟包", "Minute packs"),
            BilingualEntryFactory.create("VIP 天数包", "VIP day pass"),
            BilingualEntryFactory.create("购买", "Buy"),
            BilingualEntryFactory.create("创建订单…", "Creating order…"),
            BilingualEntryFactory.create("等待支付…", "Waiting for payment…"),
            BilingualEntryFactory.create("订单查询失败，请稍后在账户页刷新", "Couldn't check the order. Refresh on the Account page later."),
            BilingualEntryFactory.create("余额", "Balance"),
            BilingualEntryFactory.create("请输入有效的手机号", "Enter a valid phone number."),
            BilingualEntryFactory.create("此网络已被临时限制访问，请稍后重试", "This network is temporarily restricted. Try again later."),
            BilingualEntryFactory.create("该登录号码已停用，请联系客服", "This phone number has been disabled. Contact support."),
            BilingualEntryFactory.create("该登录号码的固定验证码配置无效，请联系管理员", "Sign-in for this number is misconfigured. Contact support."),
            BilingualEntryFactory.create("测试号码验证码尚未配置", "Test number verification isn't configured."),
            BilingualEntryFactory.create("该号码今日验证码发送次数已达上限，请明天再试", "This number has reached today's code limit. Try again tomorrow."),
            BilingualEntryFactory.create("发送验证码失败，请稍后重试", "Couldn't send the code. Try again later."),
            BilingualEntryFactory.create("发送过于频繁，请 10 分钟后再试", "Too many requests. Try again in 10 minutes."),
            BilingualEntryFactory.create("今日验证码发送次数已达上限，请明天再试", "Today's code limit has been reached. Try again tomorrow."),
            BilingualEntryFactory.create("请输入 6 位验证码", "Enter the 6-digit code."),
            BilingualEntryFactory.create("设备指纹不能为空", "Device fingerprint is missing."),
            BilingualEntryFactory.create("此设备已被临时限制访问，请联系客服", "This device is temporarily restricted. Contact support."),
            BilingualEntryFactory.create("验证码错误次数过多，请 10 分钟后重试", "Too many incorrect codes. Try again in 10 minutes."),
            BilingualEntryFactory.create("请先获取验证码", "Request a code first."),
            BilingualEntryFactory.create("验证码已使用，请重新获取", "This code was already used. Request a new one."),
            BilingualEntryFactory.create("验证码已过期，请重新获取", "This code expired. Request a new one."),
            BilingualEntryFactory.create("登录失败，请稍后重试", "Couldn't sign in. Try again later."),
            BilingualEntryFactory.create("用户不存在", "Account not found."),
            BilingualEntryFactory.create("获取用户信息失败", "Couldn't load account information."),
            BilingualEntryFactory.create("登录凭证已失效，请用手机号验证码登录", "Your session expired. Sign in again with a verification code."),
            BilingualEntryFactory.create("请稍后重试", "Try again later."),
            BilingualEntryFactory.create("账号已被禁用，请联系客服", "This account has been disabled. Contact support."),
            BilingualEntryFactory.create(
                    "点数不足，请购买点数包或升级 VIP",
                    "Not enough minutes. Buy a minute pack or upgrade to VIP."
            ),
            BilingualEntryFactory.create("计费会话已结束，请重新开始面试", "This billing session ended. Start the interview again."),
            BilingualEntryFactory.create("计费会话创建失败，请稍后重试", "Couldn't start billing. Try again later."),
            BilingualEntryFactory.create("心跳上报失败，请稍后重试", "Couldn't report billing. Try again later."),
            BilingualEntryFactory.create("余额校验失败，请稍后重试", "Couldn't verify your balance. Try again later."),
            BilingualEntryFactory.create("查询余额失败", "Couldn't load your balance."),
            BilingualEntryFactory.create("计费会话模式不一致", "Billing session mode mismatch."),
            BilingualEntryFactory.create("计费会话归属不一致", "Billing session account mismatch."),
            BilingualEntryFactory.create("双引擎价格已变化，请更新软件后重试", "Dual engine pricing changed. Update the app and try again."),
            BilingualEntryFactory.create(
                    "退款申请处理中，账户权益已暂时冻结；如需继续使用，请先联系退款专员撤销申请",
                    "A refund request is being reviewed and your account is temporarily frozen. To keep using the app, contact the refund team to withdraw it."
            ),
            BilingualEntryFactory.create("实时转写暂时不可用", "Live transcription is unavailable right now."),
            BilingualEntryFactory.create("当前使用人数已满，请稍后再试", "Too many people are using it right now. Try again shortly."),
            BilingualEntryFactory.create(
                    "今天的免费转写次数用完了。登录并充值后可继续使用，或下载客户端。",
                    "Today's free transcription limit is used up. Sign in and top up to continue, or download the desktop app."
            ),
            BilingualEntryFactory.create("请先从应用内开始面试并保持计时会话进行，再提问", "Start an interview in the app and keep the billing session running before asking."),
            BilingualEntryFactory.create("实时辅助暂时不可用", "Live assistance is unavailable right now."),
            BilingualEntryFactory.create(
                    "问题至少需要 2 个字，或者请上传一张题目图片",
                    "Enter at least 2 characters, or upload a photo of the question."
            ),
            BilingualEntryFactory.create("请先从应用内开始面试并保持计时会话进行，再开启麦克风", "Start an interview in the app and keep the billing session running before using the microphone."),
            BilingualEntryFactory.create("直连转写仅供手机端使用", "Direct transcription is only available on the phone app."),
            BilingualEntryFactory.create("直连转写需要有余额的登录账号，请充值后重试", "Direct transcription requires a signed-in account with minutes. Top up and try again."),
            BilingualEntryFactory.create("转写凭证换取失败：连不上凭证服务，请稍后重试", "Couldn't get a transcription credential. Try again later."),
            BilingualEntryFactory.create("服务端尚未开通安卓安全计费，请先使用电脑连接模式", "Android billing isn't enabled yet. Use the computer pairing mode for now."),
            BilingualEntryFactory.create("本场已暂停，请检查额度后重新开始", "This interview is paused. Check your balance and start again."),
            BilingualEntryFactory.create("直接在这里和客服对话", "Chat with us right here"),
            BilingualEntryFactory.create("还没有消息，直接留言即可，客服会在这里回复。", "No messages yet. Leave a message and we'll reply here."),
            BilingualEntryFactory.create("输入你的问题…", "Type your message…"),
            BilingualEntryFactory.create("发送", "Send"),
            BilingualEntryFactory.create("发送中…", "Sending…"),
            BilingualEntryFactory.create("发送失败，请重试。", "Couldn't send. Try again."),
            BilingualEntryFactory.create("聊天加载失败，请重试。", "Couldn't load the chat. Try again."),
            BilingualEntryFactory.create("登录后才能联系在线客服。", "Sign in to chat with support."),
            BilingualEntryFactory.create("会话已结束，发送消息会重新打开。", "This conversation was closed. Sending a message reopens it."),
            BilingualEntryFactory.create("添加图片", "Add photo"),
            BilingualEntryFactory.create("添加文件", "Add file"),
            BilingualEntryFactory.create("移除附件", "Remove attachment"),
            BilingualEntryFactory.create("正在读取文件…", "Reading file…"),
            BilingualEntryFactory.create("无法读取文件", "Couldn't read the file."),
            BilingualEntryFactory.create("文件不能超过 8MB", "Files must be 8MB or smaller."),
            BilingualEntryFactory.create("文件为空", "The file is empty."),
            BilingualEntryFactory.create("请选择图片、PDF、Word、Excel、文本或 ZIP 文件。", "Choose an image, PDF, Word, Excel, text or ZIP file."),
            BilingualEntryFactory.create("图片加载失败", "Couldn't load the image."),
            BilingualEntryFactory.create("附件上传失败，请重试。", "Couldn't upload the attachment. Try again."),
            BilingualEntryFactory.create("需要人工处理时也可以发邮件到 support@helpdesk.example", "You can also email support@helpdesk.example."),
            BilingualEntryFactory.create("面试资料", "Interview profile"),
            BilingualEntryFactory.create("选择面试资料", "Choose interview profile"),
            BilingualEntryFactory.create("编辑", "Edit"),
            BilingualEntryFactory.create("结束本场面试", "End this interview"),
            BilingualEntryFactory.create("编辑面试资料（简历 / JD）…", "Edit interview profile (resume / JD)…"),
            BilingualEntryFactory.create(
                    "回答会参考这里的简历和岗位描述。同一时间只用一份资料面试，切换资料不会丢掉记录。",
                    "Answers use the resume and job description here. One profile is active at a time; switching profiles keeps your records."
            ),
            BilingualEntryFactory.create("悬浮窗", "Overlay"),
            BilingualEntryFactory.create("已收藏", "Saved"),
            BilingualEntryFactory.create("新增知识", "Add knowledge"),
            BilingualEntryFactory.create("编辑知识", "Edit knowledge"),
            BilingualEntryFactory.create("导入一份简历、JD 或常见问答，AI 回答时会优先参考。", "Import a resume, JD or common Q&A. Answers will refer to it first."),
            BilingualEntryFactory.create("一问一答：面试时按问题匹配，适合整理常见题。", "Q&A: matched by question during the interview. Good for common questions."),
            BilingualEntryFactory.create("简历、JD、项目资料：回答时作为背景参考。", "Resume, JD or project material: used as background when answering."),
            BilingualEntryFactory.create("从文件导入", "Import from file"),
            BilingualEntryFactory.create("TXT / Markdown · 最长 2 万字", "TXT / Markdown · up to 20,000 characters"),
            BilingualEntryFactory.create("选择文件", "Choose file"),
            BilingualEntryFactory.create("支持直接粘贴，也可以从文件导入", "Paste directly, or import from a file"),
            BilingualEntryFactory.create("超出 2 万字，请删减后再保存", "Over 20,000 characters. Trim it before saving."),
            BilingualEntryFactory.create("推荐", "Recommended"),
            BilingualEntryFactory.create("最超值", "Best value"),
            BilingualEntryFactory.create("旗舰", "Flagship"),
            BilingualEntryFactory.create("面试语音识别", "Interview speech recognition"),
            BilingualEntryFactory.create("小面正在识别面试语音", "CalmRound is recognizing interview audio"),
            BilingualEntryFactory.create("点击返回面试页，或从通知停止采音", "Tap to return to the interview, or stop listening from the notification"),
            BilingualEntryFactory.create("导入的资料", "Imported material"),
            BilingualEntryFactory.create("开悬浮窗看答案", "View answers in overlay"),
            BilingualEntryFactory.create("开好后切到会议软件，答案浮在上面", "Then switch to your meeting app. Answers float on top."),
            BilingualEntryFactory.create("开启点击穿透", "Let taps pass through"),
            BilingualEntryFactory.create("恢复操作悬浮窗", "Make overlay tappable again"),
            BilingualEntryFactory.create("小米 / 红米：在「应用权限」里打开「显示悬浮窗」；有的还要打开「后台弹出界面」。", "Xiaomi / Redmi: in App permissions, turn on “Display pop-up windows”. Some phones also need “Open new windows while running in the background”."),
            BilingualEntryFactory.create("三星：设置 → 应用 → 特殊访问权限 → 显示在其他应用上层。", "Samsung: Settings → Apps → Special access → Appear on top."),
            BilingualEntryFactory.create("没直接跳到开关的话，到「设置 → 应用 → 小面 → 权限」里找「悬浮窗」。", "If it doesn't open the switch directly, go to Settings → Apps → CalmRound → Permissions and look for “Floating window”."),
            BilingualEntryFactory.create("面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。\n\n", "Keep the system from closing CalmRound during the interview: set battery use to “Unrestricted” and allow auto-start or background running.\n\n"),
            BilingualEntryFactory.create(
                    "面试中别让系统清掉小面：省电设成「不限制」，允许自启动或后台运行。",
                    "Keep the system from closing CalmRound during the interview: set battery use to “Unrestricted” and allow auto-start or background running."
            ),
            BilingualEntryFactory.create("会议开在手机上？", "Meeting on your phone?"),
            BilingualEntryFactory.create("手机开外放，放在电脑边；电脑上选「外放面试」，扫码连上后点「开悬浮窗看答案」。", "Set the phone to speaker, put it next to the computer. On the computer pick Speaker mode, scan, then tap Open overlay."),
            BilingualEntryFactory.create("别共享手机屏幕：悬浮窗在共享画面里是黑的，对方会看出来。", "Don’t share your phone screen: the overlay shows up black in the shared view, and the other side will notice."),
            BilingualEntryFactory.create("后台保活", "Keep alive in background"),
            BilingualEntryFactory.create(
                    "陪看时保持后台连接，避免切到会议软件后被系统清理。关闭后不显示常驻通知，连接可能会被系统中断。",
                    "Keeps the connection alive in the background so the system doesn't clear it when you switch to your meeting app. When off, no persistent notification is shown and the connection may be interrupted."
            ),
            BilingualEntryFactory.create("后台服务", "Background service"),
            BilingualEntryFactory.create("小面助手", "CalmRound assistant"),
            BilingualEntryFactory.create("语音转写服务运行中", "Speech-to-text service is running"),
            BilingualEntryFactory.create("正在后台运行", "Running in the background")
    });
}
