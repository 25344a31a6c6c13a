/*
 * Builds, once at class load, the Italian text for the app's user-facing messages. The static
 * initializer creates 665 Pair values through TuplesKt.to, each pairing an
 * escaped source-language string with its Italian text. MapsKt.mapOf then turns all of
 * them into translations. CollectionsKt.listOf builds messagePatterns from LabeledItem pairs of a
 * Regex and an Italian template, for messages whose source text carries variable parts.
 * Both fields are static finals assigned only in that block, so their references never change
 * after initialization and nothing else in the class holds state.
 */
package app.i18n;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.List;
import java.util.Map;

/**
 * Abstract and made only of static members, the class is used through its two fields and never
 * needs an instance. All of its work happens in the single static initializer below.
 */
public abstract class ItalianStrings {
    /**
     * Map built from every Pair declared below, text0 through text664, 665 entries
     * in all. The final reference is assigned once, at the end of the initializer, and
     * never replaced.
     */
    public static final Map<String, String> translations;
    /**
     * List of LabeledItem objects, each pairing a Regex with an Italian template, kept
     * in the order they are written. Every pattern is anchored with ^ and $, so it describes a
     * whole message and never a fragment. Each template's {1}, {2}… slots line up one for one with
     * the pattern's capture groups. For example, the resend-countdown entry has one (\\d+) group
     * and one {1}: a message that begins "45s" yields group 1 = "45" for "Invia di nuovo tra {1}
     * s".
     */
    public static final List<LabeledItem> messagePatterns;

    static {
        // Each local passes the escaped source-language string first and its Italian text second.
        // The number in its name is only its position in the MapsKt.mapOf call further
        // down, not an identifier used anywhere else. This first run covers live voice recognition
        // failures: recognition failed, connection dropped, missing microphone permission and
        // microphone start failures.
        Pair text0 = TuplesKt.to("\u8bed\u97f3\u8bc6\u522b\u5931\u8d25", "Riconoscimento vocale non riuscito");
        Pair text1 = TuplesKt.to("\u8bed\u97f3\u8fde\u63a5\u4e2d\u65ad", "Connessione vocale interrotta");
        Pair text2 = TuplesKt.to("\u6ca1\u6709\u9ea6\u514b\u98ce\u6743\u9650", "\u00c8 necessario il permesso per il microfono");
        // text3 and text9 have different source strings but identical Italian text, so two source
        // wordings for a microphone start failure show the same Italian sentence. They are
        // independent entries, and editing one leaves the other unchanged.
        Pair text3 = TuplesKt.to("\u9ea6\u514b\u98ce\u521d\u59cb\u5316\u5931\u8d25", "Impossibile avviare il microfono");
        // Two longer explanations follow. In text4, meeting mode has stopped the microphone and
        // the user is told how to turn it off. In text5, another app is holding the microphone,
        // and switching to meeting mode to type questions is offered as the fallback.
        Pair text4 = TuplesKt.to("\u4f1a\u8bae\u6a21\u5f0f\u5df2\u5f00\u542f\uff0c\u9ea6\u514b\u98ce\u5df2\u505c\u6b62\u3002\u5982\u9700\u8bed\u97f3\u8bc6\u522b\uff0c\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u5173\u95ed\u4f1a\u8bae\u6a21\u5f0f\u3002", "La modalit\u00e0 riunione \u00e8 attiva e il microfono \u00e8 fermo. Per usare il riconoscimento vocale, disattivi la modalit\u00e0 riunione nelle Impostazioni.");
        Pair text5 = TuplesKt.to("\u9ea6\u514b\u98ce\u6b63\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\uff08\u53ef\u80fd\u662f\u4f1a\u8bae\u8f6f\u4ef6\uff09\u3002\u8bf7\u5173\u95ed\u5176\u4ed6\u5e94\u7528\u7684\u5f55\u97f3\uff0c\u6216\u5207\u6362\u5230\u300c\u4f1a\u8bae\u6a21\u5f0f\u300d\u624b\u52a8\u8f93\u5165\u95ee\u9898\u3002", "Un\u2019altra app sta usando il microfono (forse l\u2019app della riunione). Interrompa la registrazione di quell\u2019app oppure passi alla modalit\u00e0 riunione e digiti le domande manualmente.");
        // Expired sessions get several separate entries in different contexts: text6 here, then
        // text82, text377, text531 and text660. Each is its own source string with its own Italian
        // line, so a wording change has to be repeated in each of them.
        Pair text6 = TuplesKt.to("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u65e0\u6cd5\u542f\u52a8\u8bed\u97f3\u8bc6\u522b", "Sessione scaduta. Acceda di nuovo per avviare il riconoscimento vocale.");
        Pair text7 = TuplesKt.to("\u670d\u52a1\u7aef\u6ca1\u6709\u8fd4\u56de\u8bed\u97f3\u51ed\u8bc1", "Il server non ha restituito le credenziali vocali.");
        Pair text8 = TuplesKt.to("\u8bed\u97f3\u51ed\u8bc1\u83b7\u53d6\u5931\u8d25", "Impossibile ottenere le credenziali vocali");
        Pair text9 = TuplesKt.to("\u9ea6\u514b\u98ce\u542f\u52a8\u5931\u8d25", "Impossibile avviare il microfono");
        // text10 reports that the session reached its voice-time limit. text11 reports an audio
        // stream error after which uploading stopped. The Italian splits each into a short
        // statement and a consequence, separated by a full stop.
        Pair text10 = TuplesKt.to("\u672c\u573a\u5df2\u8fbe\u8bed\u97f3\u65f6\u957f\u4e0a\u9650", "Questa sessione ha raggiunto il limite di durata vocale");
        Pair text11 = TuplesKt.to("\u97f3\u9891\u5e27\u5f02\u5e38\uff0c\u5df2\u505c\u6b62\u4e0a\u4f20", "Errore nel flusso audio. Caricamento interrotto.");
        Pair text12 = TuplesKt.to("\u8bed\u97f3\u51ed\u8bc1\u5df2\u5931\u6548\uff0c\u6b63\u5728\u7eed\u7b7e", "Credenziali vocali scadute. Rinnovo in corso\u2026");
        // text13's source begins with exactly the same escapes as text1 and adds a suffix, giving
        // a "dropped, reconnecting" variant of the plain "dropped" message. Each variant is a
        // separate entry. If the base wording changes, both have to change so the shared prefix
        // stays the same. The Italian ends with a single ellipsis character, not three dots, like
        // text12.
        Pair text13 = TuplesKt.to("\u8bed\u97f3\u8fde\u63a5\u4e2d\u65ad\uff0c\u6b63\u5728\u91cd\u8fde", "Connessione vocale interrotta. Riconnessione in corso\u2026");
        // text14 is the label for showing the overlay, and text15 is the stop label. Then come
        // short session-state labels: ready, preparing, listening, paused, generating, manual
        // answer, reconnecting and action required. Each Italian value is one or two words, like
        // its source.
        Pair text14 = TuplesKt.to("\u663e\u793a\u60ac\u6d6e\u7a97", "Mostra overlay");
        Pair text15 = TuplesKt.to("\u505c\u6b62", "Interrompi");
        Pair text16 = TuplesKt.to("\u5f85\u5f00\u59cb", "Pronto");
        Pair text17 = TuplesKt.to("\u51c6\u5907\u4e2d", "Preparazione");
        Pair text18 = TuplesKt.to("\u8bc6\u522b\u4e2d", "In ascolto");
        Pair text19 = TuplesKt.to("\u5df2\u6682\u505c", "In pausa");
        Pair text20 = TuplesKt.to("\u751f\u6210\u4e2d", "Generazione");
        Pair text21 = TuplesKt.to("\u624b\u52a8\u7b54\u9898\u4e2d", "Risposta manuale");
        Pair text22 = TuplesKt.to("\u91cd\u8fde\u4e2d", "Riconnessione");
        Pair text23 = TuplesKt.to("\u9700\u8981\u5904\u7406", "Azione richiesta");
        // text24 is the auto-answer label, and two qualified variants follow. text25 is for when
        // the user's voice has not been recorded yet. text26 is for when the feature is
        // unavailable. Each wraps its qualifier in parentheses in both arguments.
        Pair text24 = TuplesKt.to("\u81ea\u52a8\u56de\u7b54", "Risposta automatica");
        Pair text25 = TuplesKt.to("\u81ea\u52a8\u56de\u7b54\uff08\u9700\u5148\u5f55\u58f0\u97f3\uff09", "Risposta automatica (registra prima la tua voce)");
        Pair text26 = TuplesKt.to("\u81ea\u52a8\u56de\u7b54\uff08\u6682\u4e0d\u53ef\u7528\uff09", "Risposta automatica (non disponibile)");
        // text27 and text28 carry the {{key}} token in both arguments. The Italian has to keep
        // that token spelled exactly the same, because it is the slot for the thing the user
        // should press. Here the Italian wraps it in guillemets, as «{{key}}». text27 also repeats
        // the roughly-20-seconds figure used by the voice-profile texts below.
        Pair text27 = TuplesKt.to("\u9700\u5148\u5728\u300c\u6211\u7684\u58f0\u97f3\u300d\u5f55\u7ea6 20 \u79d2\uff1b\u73b0\u5728\u6309 {{key}} \u751f\u6210", "Registra prima circa 20 secondi in \u00abLa mia voce\u00bb. Per ora, premi \u00ab{{key}}\u00bb.");
        Pair text28 = TuplesKt.to("\u81ea\u52a8\u56de\u7b54\u6682\u4e0d\u53ef\u7528\uff0c\u6309 {{key}} \u51fa\u7b54\u6848", "Risposta automatica non disponibile al momento; premi \u00ab{{key}}\u00bb.");
        // Voice-profile section: the title, an explanation that recording lasts about 20 seconds
        // and stays on the device, and two status descriptions for a recorded profile and a
        // missing one. text32 quotes the generate button by the same Italian wording as text191,
        // «Genera risposta», so those should change together.
        Pair text29 = TuplesKt.to("\u6211\u7684\u58f0\u97f3", "La mia voce");
        Pair text30 = TuplesKt.to("\u5f55\u7ea6 20 \u79d2\uff0c\u81ea\u52a8\u51fa\u7b54\u6848\u65f6\u533a\u5206\u4f60\u548c\u9762\u8bd5\u5b98\u3002\u5f55\u97f3\u53ea\u4fdd\u5b58\u5728\u672c\u673a\uff0c\u4e0d\u4e0a\u4f20\u3002", "Registra circa 20 secondi cos\u00ec la risposta automatica ti distingue dall'esaminatore. Le registrazioni restano su questo dispositivo e non vengono mai caricate.");
        Pair text31 = TuplesKt.to("\u58f0\u7eb9\u5df2\u5f55\u5236\u3002\u81ea\u52a8\u51fa\u7b54\u6848\u4f1a\u7528\u5b83\u5728\u9762\u8bd5\u91cc\u533a\u5206\u4f60\u548c\u9762\u8bd5\u5b98\u3002", "Profilo vocale registrato. La risposta automatica lo usa per distinguerti dall'esaminatore.");
        Pair text32 = TuplesKt.to("\u8fd8\u6ca1\u6709\u5f55\u5236\u58f0\u7eb9\u3002\u5f55\u5236\u540e\uff0c\u9762\u8bd5\u5b98\u8bf4\u5b8c\u95ee\u9898\u4f1a\u81ea\u52a8\u51fa\u7b54\u6848\uff1b\u6ca1\u5f55\u4e5f\u53ef\u4ee5\u624b\u52a8\u70b9\u300c\u751f\u6210\u56de\u7b54\u300d\u3002", "Nessun profilo vocale. Dopo la registrazione, la risposta appare automaticamente quando l'esaminatore finisce una domanda; senza profilo puoi anche premere \u00abGenera risposta\u00bb.");
        // Profile actions: record again, start recording and delete the voice profile. They are
        // separate entries because each has its own source label, even though two of them share
        // the verb "Registra".
        Pair text33 = TuplesKt.to("\u91cd\u65b0\u5f55\u5236", "Registra di nuovo");
        Pair text34 = TuplesKt.to("\u5f00\u59cb\u5f55\u5236", "Inizia registrazione");
        Pair text35 = TuplesKt.to("\u5220\u9664\u58f0\u7eb9", "Elimina profilo vocale");
        // Model download progress notice. The 28 MB size and the Wi-Fi advice are also written
        // into the download failure text52. If the model size changes, the number has to be
        // updated in both source and Italian of both entries.
        Pair text36 = TuplesKt.to("\u6b63\u5728\u4e0b\u8f7d\u58f0\u7eb9\u6a21\u578b\uff08\u7ea6 28MB\uff0c\u5efa\u8bae Wi-Fi\uff09\u2026", "Download del modello vocale (circa 28 MB, Wi-Fi consigliato)\u2026");
        Pair text37 = TuplesKt.to("\u6b63\u5728\u6d4b\u91cf\u73af\u5883\u566a\u58f0\uff0c\u8bf7\u4fdd\u6301\u5b89\u9759\u2026", "Misurazione del rumore ambientale: resta in silenzio\u2026");
        // Enrollment runs in three parts. {{n}} is the current part number, and the fixed total of
        // 3 is written literally into both arguments. text40 reuses the token name {{n}} for
        // seconds recorded, a different quantity under the same token, so the token name alone
        // does not say which value it holds.
        Pair text38 = TuplesKt.to("\u7b2c {{n}} / 3 \u6bb5", "Parte {{n}} di 3");
        // Reading instruction for each part: read the sentence shown above, aloud and at normal
        // volume. It sits between the part counter and the seconds-recorded counter.
        Pair text39 = TuplesKt.to("\u8bf7\u7528\u6b63\u5e38\u97f3\u91cf\u6301\u7eed\u6717\u8bfb\u4e0a\u9762\u8fd9\u53e5\u8bdd\u3002", "Leggi la frase qui sopra ad alta voce e a volume normale.");
        Pair text40 = TuplesKt.to("\u5df2\u5f55 {{n}} \u79d2", "{{n}} s registrati");
        // Per-part controls and results: finish this part, record this part again, part done and
        // record the next part. Then come the messages for computing the profile and for saving
        // it. text46 repeats that answers appear automatically once the interviewer finishes a
        // question.
        Pair text41 = TuplesKt.to("\u5b8c\u6210\u672c\u6bb5", "Completa questa parte");
        Pair text42 = TuplesKt.to("\u91cd\u5f55\u8fd9\u4e00\u6bb5", "Registra di nuovo questa parte");
        Pair text43 = TuplesKt.to("\u8fd9\u6bb5\u5f55\u597d\u4e86\u3002", "Questa parte \u00e8 registrata.");
        Pair text44 = TuplesKt.to("\u5f55\u4e0b\u4e00\u6bb5", "Registra la parte successiva");
        Pair text45 = TuplesKt.to("\u6b63\u5728\u8ba1\u7b97\u58f0\u7eb9\u2026", "Calcolo del profilo vocale\u2026");
        Pair text46 = TuplesKt.to("\u58f0\u7eb9\u5df2\u4fdd\u5b58\u3002\u9762\u8bd5\u65f6\u9762\u8bd5\u5b98\u8bf4\u5b8c\u95ee\u9898\u4f1a\u81ea\u52a8\u51fa\u7b54\u6848\u3002", "Profilo vocale salvato. La risposta apparir\u00e0 automaticamente quando l'esaminatore finisce una domanda.");
        // Enrollment failures, from a generic retry, through model download (with the same 28 MB
        // and Wi-Fi note as text36) and model loading, to a microphone start failure that points
        // the user at the permission.
        Pair text47 = TuplesKt.to("\u5f55\u5236\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Registrazione non riuscita. Riprova.");
        Pair text48 = TuplesKt.to("\u58f0\u7eb9\u5df2\u5f55\u5236\uff0c\u81ea\u52a8\u51fa\u7b54\u6848\u4f1a\u533a\u5206\u4f60\u548c\u9762\u8bd5\u5b98\u3002", "Profilo vocale registrato; la risposta automatica ti distingue dall'esaminatore.");
        Pair text49 = TuplesKt.to("\u5f55\u7ea6 20 \u79d2\uff0c\u8ba9\u81ea\u52a8\u51fa\u7b54\u6848\u533a\u5206\u4f60\u548c\u9762\u8bd5\u5b98\uff1b\u4e0d\u5f55\u4e5f\u80fd\u624b\u52a8\u51fa\u7b54\u6848\u3002", "Registra circa 20 secondi cos\u00ec la risposta automatica ti distingue dall'esaminatore; senza registrazione puoi anche rispondere manualmente.");
        Pair text50 = TuplesKt.to("\u7ba1\u7406\u58f0\u7eb9", "Gestisci profilo vocale");
        Pair text51 = TuplesKt.to("\u53bb\u5f55\u5236", "Registra ora");
        Pair text52 = TuplesKt.to("\u58f0\u7eb9\u6a21\u578b\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5\uff08\u7ea6 28MB\uff0c\u5efa\u8bae Wi-Fi\uff09\u3002", "Impossibile scaricare il modello vocale. Controlla la rete e riprova (circa 28 MB, Wi-Fi consigliato).");
        Pair text53 = TuplesKt.to("\u58f0\u7eb9\u6a21\u578b\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Impossibile caricare il modello vocale. Riprova.");
        Pair text54 = TuplesKt.to("\u9ea6\u514b\u98ce\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6743\u9650\u540e\u91cd\u8bd5\u3002", "Impossibile avviare il microfono. Controlla l'autorizzazione e riprova.");
        // Whole-recording outcomes: a part that was too short or could not be processed, three
        // parts that do not sound like the same person (with advice to re-record somewhere quiet),
        // and the profile computation failing.
        Pair text55 = TuplesKt.to("\u8fd9\u6bb5\u592a\u77ed\u6216\u8bc6\u522b\u5931\u8d25\uff0c\u8bf7\u91cd\u5f55\u3002", "Questa parte era troppo corta o non \u00e8 stata elaborata. Registra di nuovo.");
        Pair text56 = TuplesKt.to("\u4e09\u6bb5\u5f55\u97f3\u542c\u8d77\u6765\u4e0d\u662f\u540c\u4e00\u4e2a\u4eba\uff0c\u8bf7\u5728\u5b89\u9759\u73af\u5883\u91cd\u65b0\u5f55\u5236\u3002", "Le tre registrazioni non sembrano la stessa persona. Registra di nuovo in un luogo silenzioso.");
        Pair text57 = TuplesKt.to("\u58f0\u7eb9\u8ba1\u7b97\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Impossibile calcolare il profilo vocale. Riprova.");
        // Specific reasons a single part is rejected: too short (the expected length of about 4
        // seconds is written into both arguments), too quiet, too loud, not enough continuous
        // speech, and a generic badly-recorded part. Each Italian message names the cause first
        // and the remedy after a colon or full stop.
        Pair text58 = TuplesKt.to("\u8fd9\u6bb5\u592a\u77ed\uff0c\u8bf7\u8bfb\u5b8c\u6574\u53e5\u63d0\u793a\u8bed\uff08\u7ea6 4 \u79d2\uff09\u3002", "Troppo corto: leggi l'intera frase (circa 4 secondi).");
        Pair text59 = TuplesKt.to("\u58f0\u97f3\u592a\u8f7b\uff0c\u8bf7\u9760\u8fd1\u624b\u673a\u3001\u7528\u6b63\u5e38\u97f3\u91cf\u518d\u8bfb\u4e00\u904d\u3002", "Troppo basso: avvicinati al telefono e rileggi a volume normale.");
        Pair text60 = TuplesKt.to("\u58f0\u97f3\u8fc7\u8f7d\uff0c\u8bf7\u79bb\u624b\u673a\u7a0d\u8fdc\u4e00\u70b9\u518d\u8bfb\u4e00\u904d\u3002", "Troppo forte: allontanati un po' dal telefono e rileggi.");
        Pair text61 = TuplesKt.to("\u8bed\u97f3\u4e0d\u591f\uff0c\u8bf7\u6301\u7eed\u6717\u8bfb\u63d0\u793a\u8bed\uff0c\u4e0d\u8981\u957f\u65f6\u95f4\u505c\u987f\u3002", "Non c'\u00e8 abbastanza voce: continua a leggere senza lunghe pause.");
        Pair text62 = TuplesKt.to("\u8fd9\u6bb5\u6ca1\u5f55\u597d\uff0c\u8bf7\u91cd\u5f55\u3002", "Questa parte non \u00e8 stata registrata bene. Registra di nuovo.");
        // Shown when the user's voice could not be told apart from the interviewer's. It suggests
        // lowering the speaker volume and moving the phones closer. Like text27, it ends with a
        // {{key}} slot inside «…» as the manual alternative, and the token must match the source
        // spelling exactly.
        Pair text63 = TuplesKt.to("\u8fd9\u6b21\u6ca1\u5206\u6e05\u4f60\u548c\u9762\u8bd5\u5b98\u7684\u58f0\u97f3\u3002\u628a\u5916\u653e\u97f3\u91cf\u8c03\u5c0f\u3001\u4e24\u53f0\u624b\u673a\u9760\u8fd1\u4e00\u70b9\u518d\u8bd5\uff0c\u6216\u6309 {{key}} \u51fa\u7b54\u6848\u3002", "Questa volta non \u00e8 stato possibile distinguere la Sua voce da quella dell'intervistatore. Abbassi il volume dell'altoparlante, avvicini i due telefoni e riprovi, oppure prema \u00ab{{key}}\u00bb per ottenere la risposta.");
        // Three device names: computer, phone and another device. The escapes of text64 and text65
        // also appear inside the first two messagePatterns entries, where they stand in for the
        // {{end}} token of text67.
        Pair text64 = TuplesKt.to("\u7535\u8111\u7aef", "Computer");
        Pair text65 = TuplesKt.to("\u624b\u673a\u7aef", "Telefono");
        Pair text66 = TuplesKt.to("\u53e6\u4e00\u53f0\u8bbe\u5907", "Un altro dispositivo");
        // text67 uses three tokens: {{end}}, {{time}} and {{minutes}}. The first two
        // messagePatterns entries match this sentence once it has been filled in. Their source is
        // this string with text64's or text65's escapes in place of {{end}}, (.+) in place of
        // {{time}} and (\\d+) in place of {{minutes}}. Their templates name the device themselves
        // and keep only {1} for the start time and {2} for the minutes.
        Pair text67 = TuplesKt.to("\u540c\u4e00\u8d26\u53f7\u7684\u53e6\u4e00\u7aef\u4e5f\u5728\u9762\u8bd5\uff1a{{end}}\u4ece {{time}} \u5f00\u59cb\uff0c\u5df2\u8dd1 {{minutes}} \u5206\u949f\u3002\u4e24\u7aef\u540c\u65f6\u8ba1\u65f6\uff0c\u4e0d\u4f1a\u91cd\u590d\u6263\u70b9\u3002", "Anche l'altro lato di questo account \u00e8 in colloquio: {{end}} \u00e8 iniziato alle {{time}} e va avanti da {{minutes}} minuti. Entrambi i lati sono cronometrati; i minuti non vengono addebitati due volte.");
        // Mode labels: phone interview mode, and the two routes to the computer, local network and
        // cloud relay. Each joins "Computer" and the route with a middle dot, matching the
        // connected states text102 and text103 further down.
        Pair text68 = TuplesKt.to("\u624b\u673a\u9762\u8bd5\u6a21\u5f0f", "Modalit\u00e0 colloquio sul telefono");
        Pair text69 = TuplesKt.to("\u7535\u8111\u5c40\u57df\u7f51", "Computer \u00b7 rete locale");
        Pair text70 = TuplesKt.to("\u7535\u8111\u4e91\u7aef\u4e2d\u8f6c", "Computer \u00b7 relay cloud");
        Pair text71 = TuplesKt.to("\u672a\u8fde\u63a5", "Non connesso");
        // text72 is the interviewer label. text482 and text483 are the colon-ending prefixes for
        // the same speaker, and text93 and text349 are the user's own label. All of them are
        // separate entries with their own source strings.
        Pair text72 = TuplesKt.to("\u9762\u8bd5\u5b98", "Intervistatore");
        // Answer-style presets: answer language (Chinese, or Chinese then English), emphasis
        // (technical detail or business value), order (conclusion first or structure first) and
        // sources (project experience or résumé). text77 shares its Italian with text271 in the
        // answer-structure settings.
        Pair text73 = TuplesKt.to("\u4f7f\u7528\u4e2d\u6587\u56de\u7b54", "Rispondi in cinese");
        Pair text74 = TuplesKt.to("\u5148\u4e2d\u6587\u540e\u82f1\u6587\u56de\u7b54", "Prima cinese, poi inglese");
        Pair text75 = TuplesKt.to("\u7a81\u51fa\u6280\u672f\u7ec6\u8282", "Evidenzia i dettagli tecnici");
        Pair text76 = TuplesKt.to("\u7a81\u51fa\u4e1a\u52a1\u4ef7\u503c", "Evidenzia il valore di business");
        Pair text77 = TuplesKt.to("\u5148\u7ed9\u7ed3\u8bba", "Prima la conclusione");
        Pair text78 = TuplesKt.to("\u5148\u5217\u56de\u7b54\u7ed3\u6784", "Prima la struttura");
        Pair text79 = TuplesKt.to("\u7ed3\u5408\u9879\u76ee\u7ecf\u5386", "Usa l\u2019esperienza di progetto");
        Pair text80 = TuplesKt.to("\u5f15\u7528\u7b80\u5386\u5185\u5bb9", "Cita il curriculum");
        // Save and session failures. text81 asks the user to keep the page open because the log
        // was not saved. text82 is another session-expired wording, this one asking the user to
        // log in again to continue.
        Pair text81 = TuplesKt.to("\u8bb0\u5f55\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u4fdd\u7559\u5f53\u524d\u9875\u9762\u5e76\u7a0d\u540e\u91cd\u8bd5", "Impossibile salvare il registro. Tenga questa pagina aperta e riprovi pi\u00f9 tardi.");
        Pair text82 = TuplesKt.to("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u540e\u7ee7\u7eed", "Sessione scaduta. Acceda di nuovo per continuare.");
        // text83 states two limits: 4,000 characters for a question, and 20,000 for the résumé
        // plus job material combined. The Italian writes them with a dot as the thousands
        // separator. The 20,000 figure recurs in text362, text363, text370, text587 and text590,
        // so a change to the limit touches all of those entries.
        Pair text83 = TuplesKt.to("\u95ee\u9898\u8bf7\u63a7\u5236\u5728 4000 \u5b57\u4ee5\u5185\uff0c\u9879\u76ee\u7b80\u5386\u548c\u5c97\u4f4d\u8d44\u6599\u5408\u8ba1\u4e0d\u8d85\u8fc7 2 \u4e07\u5b57\u3002\u539f\u8d44\u6599\u5df2\u4fdd\u7559\uff0c\u53ef\u8c03\u6574\u540e\u91cd\u8bd5\u3002", "Mantenga la domanda sotto i 4.000 caratteri e il curriculum pi\u00f9 il materiale della posizione sotto i 20.000 caratteri in totale. Il testo originale \u00e8 conservato: lo modifichi e riprovi.");
        // Preconditions for starting on the phone. text84 asks the user to disconnect the computer
        // first, and text85 to end the previous account's interview first. text386 later repeats
        // the disconnect-first rule in the context of receiving the computer's answers.
        Pair text84 = TuplesKt.to("\u8bf7\u5148\u65ad\u5f00\u7535\u8111\u8fde\u63a5\uff0c\u5f00\u59cb\u624b\u673a\u9762\u8bd5", "Scolleghi prima il computer, poi avvii il colloquio sul telefono.");
        Pair text85 = TuplesKt.to("\u8bf7\u7ed3\u675f\u4e0a\u4e00\u8d26\u53f7\u7684\u9762\u8bd5\u540e\u91cd\u8bd5", "Termini il colloquio dell\u2019account precedente e riprovi.");
        // Billing messages in rising order of severity: verification failed, session paused to
        // check the balance, billing state unconfirmed and paused, and local use stopped with the
        // end state to be synced once the network returns.
        Pair text86 = TuplesKt.to("\u8ba1\u8d39\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5", "Impossibile verificare la fatturazione. Controlli la connessione e riprovi.");
        Pair text87 = TuplesKt.to("\u672c\u573a\u5df2\u6682\u505c\uff0c\u8bf7\u68c0\u67e5\u989d\u5ea6\u540e\u91cd\u65b0\u5f00\u59cb", "Questa sessione \u00e8 in pausa. Controlli il saldo e ricominci.");
        Pair text88 = TuplesKt.to("\u65e0\u6cd5\u786e\u8ba4\u8ba1\u8d39\u72b6\u6001\uff0c\u5df2\u6682\u505c\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5", "Impossibile confermare la fatturazione: sessione in pausa. Controlli la connessione e riprovi.");
        Pair text89 = TuplesKt.to("\u5df2\u505c\u6b62\u672c\u673a\u4f7f\u7528\uff0c\u8ba1\u8d39\u7ed3\u675f\u72b6\u6001\u5f85\u7f51\u7edc\u6062\u590d\u540e\u540c\u6b65", "Uso su questo dispositivo interrotto. Lo stato di fine fatturazione si sincronizzer\u00e0 quando torna la rete.");
        // Shown when the selected project belongs to a different account than the one logged in.
        Pair text90 = TuplesKt.to("\u9879\u76ee\u4e0d\u5c5e\u4e8e\u5f53\u524d\u8d26\u53f7", "Questo progetto appartiene a un altro account.");
        // Remote-viewer labels: answer from the computer, context reset, the user's own short
        // label, unknown speaker, and computer not yet connected. text94 is the fallback label
        // where no speaker is known.
        Pair text91 = TuplesKt.to("\u7535\u8111\u7aef\u7684\u56de\u7b54", "Risposta dal computer");
        Pair text92 = TuplesKt.to("\u4e0a\u4e0b\u6587\u5df2\u91cd\u7f6e", "Contesto reimpostato");
        Pair text93 = TuplesKt.to("\u6211", "Io");
        Pair text94 = TuplesKt.to("\u672a\u77e5", "Sconosciuto");
        Pair text95 = TuplesKt.to("\u5c1a\u672a\u8fde\u63a5\u7535\u8111", "Computer non ancora collegato");
        // Rejection text for a pairing code that does not belong to the desktop app. text417 and
        // text418 are the QR-image counterparts for the cases where no code is found and the code
        // is the wrong kind.
        Pair text96 = TuplesKt.to("\u4e0d\u662f\u5c0f\u9762\u7535\u8111\u7aef\u7684\u8fde\u63a5\u4e8c\u7ef4\u7801", "Non \u00e8 un codice di abbinamento di CalmRound per desktop.");
        // Link progress while reaching the computer: network gone with automatic reconnection,
        // connecting and reconnecting. The last two end with an ellipsis character in both
        // arguments, marking them as ongoing states.
        Pair text97 = TuplesKt.to("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u6062\u590d\u540e\u81ea\u52a8\u91cd\u8fde", "Rete assente. Riconnessione automatica.");
        Pair text98 = TuplesKt.to("\u6b63\u5728\u8fde\u63a5\u7535\u8111\u2026", "Connessione al computer\u2026");
        Pair text99 = TuplesKt.to("\u6b63\u5728\u91cd\u8fde\u2026", "Riconnessione\u2026");
        // Shown when phone and computer are on different networks. It offers two remedies: join
        // the same Wi-Fi, or turn on the cloud relay on the computer and scan again.
        Pair text100 = TuplesKt.to("\u624b\u673a\u548c\u7535\u8111\u4e0d\u5728\u540c\u4e00\u5c40\u57df\u7f51\u3002\u8bf7\u8fde\u540c\u4e00\u4e2a Wi-Fi\uff0c\u6216\u5728\u7535\u8111\u7aef\u5f00\u542f\u4e91\u7aef\u4e2d\u8f6c\u540e\u91cd\u65b0\u626b\u7801", "Telefono e computer non sono sulla stessa rete. Si colleghi allo stesso Wi-Fi oppure attivi il relay cloud sul computer e riprovi a scansionare il codice.");
        Pair text101 = TuplesKt.to("\u8fde\u63a5\u8d85\u65f6", "Connessione scaduta");
        // Connected states name the route after a middle dot that is kept in both arguments.
        // text447 is a shorter source form whose Italian is identical to text102's, so both source
        // strings show the same Italian header.
        Pair text102 = TuplesKt.to("\u5df2\u8fde\u63a5 \u00b7 \u5c40\u57df\u7f51\u76f4\u8fde", "Connesso \u00b7 Rete locale");
        Pair text103 = TuplesKt.to("\u5df2\u8fde\u63a5 \u00b7 \u4e91\u7aef\u4e2d\u8f6c", "Connesso \u00b7 Relay cloud");
        // The limit of five phones per computer is written literally in both arguments. If that
        // number changes, it must be changed in both, or the two languages will state different
        // limits.
        Pair text104 = TuplesKt.to("\u8fd9\u53f0\u7535\u8111\u5df2\u8fde\u63a5 5 \u53f0\u624b\u673a\uff0c\u8bf7\u5148\u65ad\u5f00\u5176\u4ed6\u8bbe\u5907\u540e\u91cd\u8bd5", "Questo computer ha gi\u00e0 5 telefoni collegati. Scolleghi un altro dispositivo e riprovi.");
        // Computer disconnected, connection interrupted, computer unreachable, and connected to
        // the cloud while waiting for the computer to come online.
        Pair text105 = TuplesKt.to("\u7535\u8111\u8fde\u63a5\u5df2\u65ad\u5f00", "Computer disconnesso");
        Pair text106 = TuplesKt.to("\u8fde\u63a5\u4e2d\u65ad", "Connessione interrotta");
        Pair text107 = TuplesKt.to("\u6682\u65f6\u8fde\u4e0d\u4e0a\u7535\u8111", "Impossibile raggiungere il computer");
        Pair text108 = TuplesKt.to("\u5df2\u8fde\u4e0a\u4e91\u7aef\uff0c\u7b49\u7535\u8111\u7aef\u4e0a\u7ebf\u2026", "Connesso al cloud. In attesa del computer\u2026");
        // Permission-denied notes for the overlay and for the microphone. Each one names a
        // fallback: viewing answers inside the app, or typing questions by hand and enabling the
        // permission in system settings.
        Pair text109 = TuplesKt.to("\u60ac\u6d6e\u7a97\u672a\u6388\u6743\uff0c\u53ef\u7ee7\u7eed\u5728\u5c0f\u9762\u5185\u67e5\u770b\u56de\u7b54", "Il permesso per l\u2019overlay non \u00e8 stato concesso. Pu\u00f2 comunque vedere le risposte in CalmRound.");
        Pair text110 = TuplesKt.to("\u9ea6\u514b\u98ce\u672a\u6388\u6743\uff0c\u53ef\u624b\u52a8\u8f93\u5165\u95ee\u9898\uff0c\u6216\u5230\u7cfb\u7edf\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650", "Il permesso per il microfono non \u00e8 stato concesso. Digiti le domande manualmente oppure abiliti il permesso nelle impostazioni di sistema.");
        // Browser-missing pair: the title says the link could not be opened, and the body asks the
        // user to install or enable a browser.
        Pair text111 = TuplesKt.to("\u65e0\u6cd5\u6253\u5f00\u94fe\u63a5", "Impossibile aprire il link");
        Pair text112 = TuplesKt.to("\u8bf7\u5b89\u88c5\u6216\u542f\u7528\u6d4f\u89c8\u5668\u540e\u91cd\u8bd5\u3002", "Installi o abiliti un browser, poi riprovi.");
        // Close label, then the start of the overlay onboarding dialog with its enable button.
        Pair text113 = TuplesKt.to("\u5173\u95ed", "Chiudi");
        Pair text114 = TuplesKt.to("\u5f00\u542f\u60ac\u6d6e\u7a97", "Attiva overlay");
        // text115 and text116 are the same sentence, except that text115 ends with two line breaks
        // in both arguments. Because the trailing breaks are part of the string, the two are
        // different entries: one for a paragraph followed by more text, one standing alone.
        // text605 and text606 repeat this arrangement.
        Pair text115 = TuplesKt.to("\u60ac\u6d6e\u7a97\u8ba9\u56de\u7b54\u6d6e\u5728\u4f1a\u8bae\u8f6f\u4ef6\u4e0a\u9762\uff0c\u9762\u8bd5\u65f6\u4e0d\u7528\u6765\u56de\u5207\u6362\u3002\n\n", "L\u2019overlay tiene le risposte sopra l\u2019app della riunione, cos\u00ec durante il colloquio non \u00e8 necessario passare da un\u2019app all\u2019altra.\n\n");
        Pair text116 = TuplesKt.to("\u60ac\u6d6e\u7a97\u8ba9\u56de\u7b54\u6d6e\u5728\u4f1a\u8bae\u8f6f\u4ef6\u4e0a\u9762\uff0c\u9762\u8bd5\u65f6\u4e0d\u7528\u6765\u56de\u5207\u6362\u3002", "L\u2019overlay tiene le risposte sopra l\u2019app della riunione, cos\u00ec durante il colloquio non \u00e8 necessario passare da un\u2019app all\u2019altra.");
        // text117 and text118 read as one instruction in two pieces. text118 opens with a
        // parenthesis and ends with two line breaks, and its Italian has the same shape. Each
        // piece's punctuation and breaks should match its source, so that the pieces read
        // correctly when shown in sequence with text119.
        Pair text117 = TuplesKt.to("\u70b9\u300c\u53bb\u5f00\u542f\u300d\u4f1a\u6253\u5f00\u7cfb\u7edf\u8bbe\u7f6e\uff1a\u627e\u5230\u300c\u5c0f\u9762\u300d\uff0c\u6253\u5f00\u300c\u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\u300d", "Toccando \u201cApri impostazioni\u201d si aprono le impostazioni di sistema: selezioni \u201cCalmRound\u201d e attivi \u201cVisualizza sopra le altre app\u201d.");
        Pair text118 = TuplesKt.to("\uff08\u6709\u7684\u624b\u673a\u53eb\u300c\u60ac\u6d6e\u7a97\u300d\u6216\u300c\u663e\u793a\u60ac\u6d6e\u7a97\u300d\uff09\u3002\u5f00\u597d\u540e\u8fd4\u56de\u5c0f\u9762\uff0c\u60ac\u6d6e\u7a97\u4f1a\u81ea\u52a8\u51fa\u73b0\u3002\n\n", "(Su alcuni telefoni si chiama \u00abFinestra mobile\u00bb o \u00abMostra finestra mobile\u00bb.) Torni a CalmRound: l\u2019overlay comparir\u00e0 automaticamente.\n\n");
        Pair text119 = TuplesKt.to("\u4e0d\u5f00\u4e5f\u80fd\u5728\u5c0f\u9762\u91cc\u770b\u56de\u7b54\u3002", "Pu\u00f2 vedere le risposte in CalmRound anche senza overlay.");
        // Dialog buttons (open settings and not now), then the fallback for when system settings
        // cannot be opened. The fallback gives the manual path with arrows, and those arrows are
        // kept in both arguments.
        Pair text120 = TuplesKt.to("\u53bb\u5f00\u542f", "Apri impostazioni");
        Pair text121 = TuplesKt.to("\u6682\u4e0d\u5f00\u542f", "Non ora");
        Pair text122 = TuplesKt.to("\u6ca1\u80fd\u6253\u5f00\u7cfb\u7edf\u8bbe\u7f6e\u3002\u8bf7\u5230\u300c\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762\u300d\u5f00\u542f\u60ac\u6d6e\u7a97\uff08\u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\uff09", "Impossibile aprire le impostazioni di sistema. Vada in \u00abImpostazioni \u2192 App \u2192 CalmRound\u00bb e consenta \u00abVisualizza sopra le altre app\u00bb.");
        // Voice start failure, with advice to keep the app in the foreground. Then come
        // answer-stream outcomes, and a note that billing for this platform is not yet enabled on
        // the server, which points the user to computer mode.
        Pair text123 = TuplesKt.to("\u8bed\u97f3\u542f\u52a8\u5931\u8d25\uff0c\u8bf7\u4fdd\u6301\u5c0f\u9762\u5728\u524d\u53f0\u540e\u91cd\u8bd5", "Impossibile avviare la voce. Tenga CalmRound in primo piano e riprovi.");
        // text124 says the partial answer is kept after the stream ends and asks for a new
        // generation. text125 is the plain interrupted case, which only asks for a retry.
        Pair text124 = TuplesKt.to("\u56de\u7b54\u8fde\u63a5\u5df2\u7ed3\u675f\uff0c\u5df2\u6709\u5185\u5bb9\u5df2\u4fdd\u7559\uff0c\u8bf7\u91cd\u65b0\u751f\u6210", "Il flusso della risposta \u00e8 terminato. Quanto generato \u00e8 conservato; generi una nuova risposta.");
        Pair text125 = TuplesKt.to("\u56de\u7b54\u8fde\u63a5\u4e2d\u65ad\uff0c\u8bf7\u91cd\u8bd5", "Connessione della risposta interrotta. Riprovi.");
        Pair text126 = TuplesKt.to("\u670d\u52a1\u7aef\u5c1a\u672a\u5f00\u901a\u5b89\u5353\u5b89\u5168\u8ba1\u8d39\uff0c\u8bf7\u5148\u4f7f\u7528\u7535\u8111\u8fde\u63a5\u6a21\u5f0f", "La fatturazione Android non \u00e8 ancora attiva sul server. Per ora usi la modalit\u00e0 con collegamento al computer.");
        // Login and network failures: login succeeded but no token came back, network unavailable,
        // account could not be verified, and answer generation failed. Each Italian message ends
        // with the action the user should take.
        Pair text127 = TuplesKt.to("\u767b\u5f55\u6210\u529f\u4f46\u670d\u52a1\u7aef\u6ca1\u6709\u8fd4\u56de\u51ed\u8bc1", "Accesso riuscito, ma il server non ha restituito il token.");
        Pair text128 = TuplesKt.to("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u8fde\u63a5\u540e\u91cd\u8bd5", "Rete non disponibile. Controlli la connessione e riprovi.");
        Pair text129 = TuplesKt.to("\u65e0\u6cd5\u786e\u8ba4\u8d26\u53f7\u4fe1\u606f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", "Impossibile verificare l\u2019account. Acceda di nuovo.");
        Pair text130 = TuplesKt.to("\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", "Generazione non riuscita. Riprovi.");
        // Overlay failure and overlay-closed notices. Both point the user back to the app and the
        // overlay permission, and text131 adds that the answers remain available inside the app.
        Pair text131 = TuplesKt.to("\u60ac\u6d6e\u7a97\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u6743\u9650\u540e\u91cd\u8bd5\uff1b\u56de\u7b54\u4ecd\u4fdd\u7559\u5728\u5c0f\u9762\u5185", "Impossibile aprire l\u2019overlay. Controlli i permessi di sistema e riprovi; le risposte restano in CalmRound.");
        Pair text132 = TuplesKt.to("\u60ac\u6d6e\u7a97\u5df2\u5173\u95ed\uff0c\u8bf7\u56de\u5230\u5c0f\u9762\u68c0\u67e5\u60ac\u6d6e\u7a97\u6743\u9650", "L\u2019overlay si \u00e8 chiuso. Torni a CalmRound e controlli il permesso per l\u2019overlay.");
        // Overlay control labels in pairs: hide and open display settings, expand and collapse the
        // overlay, and close it.
        Pair text133 = TuplesKt.to("\u6536\u8d77\u663e\u793a\u8bbe\u7f6e", "Nascondi impostazioni di visualizzazione");
        Pair text134 = TuplesKt.to("\u6253\u5f00\u663e\u793a\u8bbe\u7f6e", "Apri impostazioni di visualizzazione");
        Pair text135 = TuplesKt.to("\u5c55\u5f00\u60ac\u6d6e\u7a97", "Espandi overlay");
        Pair text136 = TuplesKt.to("\u6536\u8d77\u60ac\u6d6e\u7a97", "Comprimi overlay");
        Pair text137 = TuplesKt.to("\u5173\u95ed\u60ac\u6d6e\u7a97", "Chiudi overlay");
        // Overlay placeholder states: generating, waiting for a question, and waiting with a
        // tap-to-expand hint.
        Pair text138 = TuplesKt.to("\u6b63\u5728\u751f\u6210\u56de\u7b54\u2026", "Generazione della risposta\u2026");
        Pair text139 = TuplesKt.to("\u7b49\u5f85\u95ee\u9898", "In attesa di una domanda");
        Pair text140 = TuplesKt.to("\u7b49\u5f85\u95ee\u9898\u3002\u70b9\u51fb\u5c55\u5f00\u67e5\u770b\u5168\u90e8\u5185\u5bb9", "In attesa di una domanda. Tocchi per espandere.");
        // Overlay section headers and their empty states: question/transcript and answer. text143
        // is the generating form of the answer header, which joins both parts with a middle dot.
        Pair text141 = TuplesKt.to("\u95ee\u9898 / \u8f6c\u5199", "Domanda / trascrizione");
        Pair text142 = TuplesKt.to("\u8fd8\u6ca1\u6709\u8bc6\u522b\u5230\u95ee\u9898\uff0c\u7b49\u5f85\u8bed\u97f3\u8f93\u5165\u2026", "Nessuna domanda riconosciuta. In attesa della voce\u2026");
        Pair text143 = TuplesKt.to("\u56de\u7b54 \u00b7 \u751f\u6210\u4e2d", "Risposta \u00b7 Generazione");
        Pair text144 = TuplesKt.to("\u56de\u7b54", "Risposta");
        Pair text145 = TuplesKt.to("\u6b63\u5728\u751f\u6210\u2026", "Generazione in corso\u2026");
        Pair text146 = TuplesKt.to("\u5f00\u59cb\u9762\u8bd5\u540e\uff0c\u56de\u7b54\u5c06\u663e\u793a\u5728\u8fd9\u91cc\u3002", "Le risposte compariranno qui quando inizia il colloquio.");
        // Overlay actions: the latest-question header, copy answer, regenerate answer, pause the
        // interview and return to it.
        Pair text147 = TuplesKt.to("\u6700\u65b0\u95ee\u9898", "Ultima domanda");
        Pair text148 = TuplesKt.to("\u590d\u5236\u56de\u7b54", "Copia risposta");
        Pair text149 = TuplesKt.to("\u91cd\u65b0\u751f\u6210\u56de\u7b54", "Rigenera risposta");
        Pair text150 = TuplesKt.to("\u6682\u505c\u9762\u8bd5", "Metti in pausa il colloquio");
        Pair text151 = TuplesKt.to("\u8fd4\u56de\u9762\u8bd5", "Torna al colloquio");
        // Estimated-time label and a generic loading label with an ellipsis character.
        Pair text152 = TuplesKt.to("\u9884\u4f30\u505a\u9898\u65f6\u95f4", "Tempo stimato");
        Pair text153 = TuplesKt.to("\u52a0\u8f7d\u4e2d\u2026", "Caricamento\u2026");
        // App name and tagline. The name entry maps to the product name that several other Italian
        // strings in this table also spell out.
        Pair text154 = TuplesKt.to("\u5c0f\u9762", "CalmRound");
        Pair text155 = TuplesKt.to("AI \u9762\u8bd5\u8f85\u52a9\u5de5\u5177", "Assistente IA per colloqui");
        // Login form: the identifier field label, the six-digit code field, and the send-code
        // button states (sending, resend, send, sent, done). text159's Italian, «Invia di nuovo»,
        // is quoted inside text380 and text381.
        Pair text156 = TuplesKt.to("\u624b\u673a\u53f7", "Indirizzo email");
        Pair text157 = TuplesKt.to("6 \u4f4d\u9a8c\u8bc1\u7801", "Codice a 6 cifre");
        Pair text158 = TuplesKt.to("\u53d1\u9001\u4e2d", "Invio in corso");
        Pair text159 = TuplesKt.to("\u91cd\u65b0\u83b7\u53d6", "Invia di nuovo");
        Pair text160 = TuplesKt.to("\u83b7\u53d6\u9a8c\u8bc1\u7801", "Invia codice");
        Pair text161 = TuplesKt.to("\u5df2\u53d1\u9001", "Inviato");
        Pair text162 = TuplesKt.to("\u6210\u529f", "Fatto");
        Pair text163 = TuplesKt.to("\u767b\u5f55 / \u6ce8\u518c", "Accedi / Registrati");
        // The login consent line comes in four pieces that carry their own spaces. text164's
        // Italian ends with a space, and text166 is padded on both sides. Trimming those spaces
        // would glue the words together when the pieces are shown side by side with the two
        // document titles.
        Pair text164 = TuplesKt.to("\u767b\u5f55\u5373\u8868\u793a\u540c\u610f", "Accedendo, accetta ");
        Pair text165 = TuplesKt.to("\u300a\u7528\u6237\u534f\u8bae\u300b", "i Termini di servizio");
        Pair text166 = TuplesKt.to("\u548c", " e ");
        Pair text167 = TuplesKt.to("\u300a\u9690\u79c1\u653f\u7b56\u300b", "l\u2019Informativa sulla privacy");
        // Lets the user skip login and go straight to viewing the computer's answers. It is
        // followed by the login and settings labels.
        Pair text168 = TuplesKt.to("\u5148\u4e0d\u767b\u5f55\uff0c\u53bb\u770b\u7535\u8111\u7b54\u6848", "Vedi le risposte del computer senza accedere");
        Pair text169 = TuplesKt.to("\u767b\u5f55", "Accedi");
        Pair text170 = TuplesKt.to("\u8bbe\u7f6e", "Impostazioni");
        // Main tab labels: answers, phone interview, materials, history and saved. text171's
        // Italian, «Risposte», is the tab name quoted later by text231.
        Pair text171 = TuplesKt.to("\u770b\u7b54\u6848", "Risposte");
        Pair text172 = TuplesKt.to("\u624b\u673a\u9762\u8bd5", "Colloquio sul telefono");
        Pair text173 = TuplesKt.to("\u8d44\u6599", "Materiali");
        Pair text174 = TuplesKt.to("\u56de\u770b", "Cronologia");
        Pair text175 = TuplesKt.to("\u6536\u85cf", "Salvati");
        // One-line descriptions for the tabs. They cover per-minute billing of phone interviews,
        // knowledge shared with the desktop app through the account, history and saved items kept
        // on the phone per account, and what logging in unlocks.
        Pair text176 = TuplesKt.to("\u624b\u673a\u9762\u8bd5\u4f1a\u7528\u9ea6\u514b\u98ce\u542c\u9898\u5e76\u751f\u6210\u56de\u7b54\uff0c\u6309\u5206\u949f\u4f7f\u7528\u8d26\u53f7\u989d\u5ea6\u3002", "Il colloquio sul telefono ascolta con il microfono e genera risposte, consumando i minuti del Suo account.");
        Pair text177 = TuplesKt.to("\u77e5\u8bc6\u5e93\u548c\u9762\u8bd5\u8d44\u6599\u4fdd\u5b58\u5728\u4f60\u7684\u8d26\u53f7\u4e0b\uff0c\u7535\u8111\u7aef\u548c\u624b\u673a\u7aef\u5171\u7528\u3002", "La base di conoscenza e i materiali del colloquio sono salvati nel Suo account e condivisi con l\u2019app desktop.");
        Pair text178 = TuplesKt.to("\u9762\u8bd5\u8bb0\u5f55\u548c\u6536\u85cf\u6309\u8d26\u53f7\u4fdd\u5b58\u5728\u672c\u673a\u3002", "I colloqui e le risposte salvate sono memorizzati su questo telefono per account.");
        Pair text179 = TuplesKt.to("\u767b\u5f55\u540e\u53ef\u4ee5\u67e5\u770b\u989d\u5ea6\u3001\u5145\u503c\u548c\u7ba1\u7406\u8d26\u53f7\u3002", "Acceda per vedere i minuti, ricaricare e gestire l\u2019account.");
        // Viewer-mode notice, then the explanation of switching to a phone interview: it is billed
        // separately, the computer must be disconnected first, and reconnecting takes one tap. The
        // return and switch buttons follow.
        Pair text180 = TuplesKt.to("\u6b63\u5728\u770b\u7535\u8111\u7684\u7b54\u6848", "Visualizzazione delle risposte del computer");
        Pair text181 = TuplesKt.to("\u624b\u673a\u9762\u8bd5\u4f1a\u7528\u624b\u673a\u81ea\u5df1\u7684\u9ea6\u514b\u98ce\u542c\u9898\u3001\u5355\u72ec\u8ba1\u8d39\u3002\u5f00\u59cb\u524d\u9700\u8981\u5148\u65ad\u5f00\u7535\u8111\uff1b\u65ad\u5f00\u540e\u53ef\u4ee5\u968f\u65f6\u4e00\u952e\u91cd\u65b0\u8fde\u56de\u3002", "Il colloquio sul telefono usa il microfono del telefono ed \u00e8 fatturato a parte. Prima scolleghi il computer; potr\u00e0 ricollegarsi in qualsiasi momento con un tocco.");
        Pair text182 = TuplesKt.to("\u56de\u53bb\u770b\u7b54\u6848", "Torna alle risposte del computer");
        Pair text183 = TuplesKt.to("\u65ad\u5f00\u7535\u8111\uff0c\u6539\u7528\u624b\u673a\u9762\u8bd5", "Scollega il computer e usa il colloquio sul telefono");
        // History title, then the start-interview confirmation dialog with the current balance and
        // a permission notice.
        Pair text184 = TuplesKt.to("\u9762\u8bd5\u5386\u53f2", "Cronologia dei colloqui");
        Pair text185 = TuplesKt.to("\u5f00\u59cb\u9762\u8bd5\uff1f", "Avviare il colloquio?");
        Pair text186 = TuplesKt.to("\u5f53\u524d\u989d\u5ea6", "Saldo attuale");
        // text187 explains the two runtime permissions requested at start. The microphone is for
        // listening, and notifications are for the capture indicator and its stop control. It also
        // states that declining notifications still lets the interview continue, only without
        // controls in the notification bar.
        Pair text187 = TuplesKt.to("\u9762\u8bd5\u8fc7\u7a0b\u4e2d\u8bf7\u786e\u4fdd\u9ea6\u514b\u98ce\u6b63\u5e38\u6536\u97f3\u3002\u5f00\u59cb\u540e\u4f1a\u8bf7\u6c42\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u5e76\u663e\u793a\u901a\u77e5\u7528\u4e8e\u63d0\u793a\u6b63\u5728\u91c7\u97f3\u548c\u63d0\u4f9b\u505c\u6b62\u5165\u53e3\u3002\u62d2\u7edd\u901a\u77e5\u6743\u9650\u4ecd\u53ef\u7ee7\u7eed\uff0c\u4f46\u7cfb\u7edf\u901a\u77e5\u680f\u4e0d\u4f1a\u663e\u793a\u63a7\u5236\u5165\u53e3\u3002", "Durante il colloquio si assicuri che il microfono capti bene. All\u2019avvio verr\u00e0 richiesto il permesso per il microfono e comparir\u00e0 una notifica che indica l\u2019acquisizione in corso e offre un pulsante per fermarla. \u00c8 possibile continuare anche negando il permesso per le notifiche, ma i controlli non compariranno nella barra delle notifiche.");
        // Start and cancel buttons, then the generate-answer and end-interview confirmation
        // dialogs. text193 states that ending stops listening and generation but keeps this
        // interview's record.
        Pair text188 = TuplesKt.to("\u5f00\u59cb\u9762\u8bd5", "Avvia colloquio");
        Pair text189 = TuplesKt.to("\u53d6\u6d88", "Annulla");
        Pair text190 = TuplesKt.to("\u751f\u6210\u56de\u7b54\uff1f", "Generare la risposta?");
        Pair text191 = TuplesKt.to("\u751f\u6210\u56de\u7b54", "Genera risposta");
        Pair text192 = TuplesKt.to("\u7ed3\u675f\u672c\u573a\u9762\u8bd5\uff1f", "Terminare questo colloquio?");
        Pair text193 = TuplesKt.to("\u505c\u6b62\u8bed\u97f3\u548c\u56de\u7b54\u751f\u6210\uff0c\u4fdd\u7559\u672c\u573a\u8bb0\u5f55\u3002", "Interrompe l\u2019ascolto e la generazione delle risposte e conserva il registro di questo colloquio.");
        Pair text194 = TuplesKt.to("\u7ed3\u675f\u9762\u8bd5", "Termina colloquio");
        Pair text195 = TuplesKt.to("\u7ee7\u7eed\u9762\u8bd5", "Riprendi colloquio");
        // Interview project editor: default project name, section title, delete, project name,
        // target position, résumé and project experience, job description, saving state, and the
        // new and save buttons.
        Pair text196 = TuplesKt.to("\u9ed8\u8ba4\u9762\u8bd5", "Colloquio predefinito");
        Pair text197 = TuplesKt.to("\u9762\u8bd5\u9879\u76ee", "Progetto del colloquio");
        Pair text198 = TuplesKt.to("\u5220\u9664\u9879\u76ee", "Elimina progetto");
        Pair text199 = TuplesKt.to("\u9879\u76ee\u540d\u79f0", "Nome del progetto");
        Pair text200 = TuplesKt.to("\u76ee\u6807\u5c97\u4f4d", "Posizione obiettivo");
        Pair text201 = TuplesKt.to("\u7b80\u5386 / \u9879\u76ee\u7ecf\u5386", "Curriculum / esperienza di progetto");
        Pair text202 = TuplesKt.to("\u804c\u4f4d\u63cf\u8ff0 JD", "Descrizione della posizione");
        Pair text203 = TuplesKt.to("\u4fdd\u5b58\u4e2d\u2026", "Salvataggio\u2026");
        Pair text204 = TuplesKt.to("\u65b0\u5efa", "Nuovo");
        Pair text205 = TuplesKt.to("\u4fdd\u5b58", "Salva");
        // Delete-project confirmation with delete and keep buttons.
        Pair text206 = TuplesKt.to("\u5220\u9664\u9879\u76ee\uff1f", "Eliminare il progetto?");
        Pair text207 = TuplesKt.to("\u5220\u9664", "Elimina");
        Pair text208 = TuplesKt.to("\u4fdd\u7559", "Mantieni");
        // Knowledge base screen: title, add entry, predict interview questions, search hint, all
        // and Q&A filters, cloud syncing state and the empty state.
        Pair text209 = TuplesKt.to("\u77e5\u8bc6\u4e0e\u8d44\u6599", "Conoscenza e materiali");
        Pair text210 = TuplesKt.to("\u65b0\u589e\u6761\u76ee", "Aggiungi voce");
        Pair text211 = TuplesKt.to("\u9884\u6d4b\u9762\u8bd5\u9898", "Prevedi domande del colloquio");
        Pair text212 = TuplesKt.to("\u641c\u7d22\u6807\u9898\u6216\u5185\u5bb9", "Cerca titolo o contenuto");
        Pair text213 = TuplesKt.to("\u5168\u90e8", "Tutti");
        Pair text214 = TuplesKt.to("\u95ee\u7b54", "Domande e risposte");
        Pair text215 = TuplesKt.to("\u6b63\u5728\u540c\u6b65\u4e91\u7aef\u8d44\u6599\u2026", "Sincronizzazione dei materiali cloud\u2026");
        Pair text216 = TuplesKt.to("\u8fd8\u6ca1\u6709\u8d44\u6599", "Nessun materiale");
        // The knowledge-base empty state quotes the predict button using the same escapes as
        // text211's source, and the same Italian, «Prevedi domande del colloquio». If that button
        // is renamed, both entries need the change.
        Pair text217 = TuplesKt.to("\u6dfb\u52a0\u5e38\u89c1\u95ee\u7b54\u3001\u7b80\u5386\u6216 JD\uff0cAI \u56de\u7b54\u4f1a\u4f18\u5148\u53c2\u8003\u8fd9\u4e9b\u5185\u5bb9\u3002\u4e5f\u53ef\u4ee5\u5148\u7528\u300c\u9884\u6d4b\u9762\u8bd5\u9898\u300d\u627e\u51fa\u8981\u51c6\u5907\u7684\u9898\u3002", "Aggiunga domande frequenti, il curriculum o una descrizione della posizione: le risposte dell\u2019IA useranno questi contenuti come riferimento prioritario. Pu\u00f2 anche usare \u00abPrevedi domande del colloquio\u00bb per individuare gli argomenti da preparare.");
        // No-match state, then item actions and editor titles. Q&A entries use question and answer
        // field labels, while material entries use name and content, which is why both pairs
        // exist.
        Pair text218 = TuplesKt.to("\u6ca1\u6709\u7b26\u5408\u6761\u4ef6\u7684\u6761\u76ee\uff0c\u6362\u4e2a\u5173\u952e\u8bcd\u6216\u7b5b\u9009\u8bd5\u8bd5\u3002", "Nessuna voce corrispondente. Provi un\u2019altra parola chiave o un altro filtro.");
        Pair text219 = TuplesKt.to("\u7f16\u8f91\u6761\u76ee", "Modifica voce");
        Pair text220 = TuplesKt.to("\u5220\u9664\u6761\u76ee", "Elimina voce");
        Pair text221 = TuplesKt.to("\u5220\u9664\u77e5\u8bc6\u6761\u76ee\uff1f", "Eliminare la voce di conoscenza?");
        Pair text222 = TuplesKt.to("\u65b0\u589e\u77e5\u8bc6\u5e93\u6761\u76ee", "Nuova voce della base di conoscenza");
        Pair text223 = TuplesKt.to("\u7f16\u8f91\u77e5\u8bc6\u5e93\u6761\u76ee", "Modifica voce della base di conoscenza");
        Pair text224 = TuplesKt.to("\u95ee\u9898 / \u6807\u9898", "Domanda / titolo");
        Pair text225 = TuplesKt.to("\u8d44\u6599\u540d\u79f0", "Nome del materiale");
        Pair text226 = TuplesKt.to("\u7b54\u6848", "Risposta");
        Pair text227 = TuplesKt.to("\u8d44\u6599\u5185\u5bb9", "Contenuto del materiale");
        // History screen: description, search hint and empty state.
        Pair text228 = TuplesKt.to("\u6309\u9879\u76ee\u56de\u770b\u6bcf\u4e00\u573a\u7ec3\u4e60\uff0c\u53ef\u67e5\u770b\u95ee\u7b54\u4e0e\u8f6c\u5199\u539f\u6587\u3002", "Riveda ogni esercitazione per progetto, con domande, risposte e trascrizioni originali.");
        Pair text229 = TuplesKt.to("\u641c\u7d22\u9879\u76ee\u6216\u65e5\u671f", "Cerca progetto o data");
        Pair text230 = TuplesKt.to("\u8fd8\u6ca1\u6709\u9762\u8bd5\u8bb0\u5f55", "Nessun colloquio registrato");
        // text231 directs the user to the tab whose Italian is «Risposte», matching text171.
        // text232 notes that answers received from the computer are not written to the phone's
        // history.
        Pair text231 = TuplesKt.to("\u5728\u300c\u7b54\u9898\u300d\u9875\u5f00\u59cb\u4e00\u573a\u9762\u8bd5\u6216\u624b\u52a8\u63d0\u95ee\uff0c\u7ed3\u675f\u540e\u8bb0\u5f55\u4f1a\u4fdd\u5b58\u5728\u672c\u673a\u5e76\u663e\u793a\u5728\u8fd9\u91cc\u3002", "Avvii un colloquio o ponga una domanda manuale dalla scheda \u00abRisposte\u00bb. Al termine, il registro viene salvato su questo telefono e compare qui.");
        Pair text232 = TuplesKt.to("\u770b\u7535\u8111\u7b54\u6848\u4e0d\u5199\u5165\u672c\u673a\u8bb0\u5f55\u3002", "Le risposte dal computer non vengono salvate su questo telefono.");
        Pair text233 = TuplesKt.to("\u53bb\u7b54\u9898", "Vai a Risposte");
        // History detail controls: collapse and expand, transcript, export Q&A and loading. Then
        // come two empty-record notes: no transcript (for example, only manual questions) and no
        // answers generated.
        Pair text234 = TuplesKt.to("\u6536\u8d77", "Nascondi");
        Pair text235 = TuplesKt.to("\u5c55\u5f00", "Espandi");
        Pair text236 = TuplesKt.to("\u8f6c\u5199\u539f\u6587", "Trascrizione");
        Pair text237 = TuplesKt.to("\u5bfc\u51fa\u95ee\u7b54", "Esporta domande e risposte");
        Pair text238 = TuplesKt.to("\u6b63\u5728\u8bfb\u53d6\u8bb0\u5f55\u2026", "Caricamento del registro\u2026");
        Pair text239 = TuplesKt.to("\u8fd9\u4e00\u573a\u6ca1\u6709\u8bed\u97f3\u8f6c\u5199\uff08\u4f8b\u5982\u53ea\u7528\u4e86\u624b\u52a8\u63d0\u95ee\uff09\u3002", "Nessuna trascrizione per questo colloquio (ad esempio, sono state usate solo domande manuali).");
        Pair text240 = TuplesKt.to("\u8fd9\u4e00\u573a\u8fd8\u6ca1\u6709\u751f\u6210\u56de\u7b54\u3002", "Per questo colloquio non \u00e8 stata generata alcuna risposta.");
        // Saved-answers screen, laid out like history: the save action, description, search hint,
        // empty states, a note that saved items come from sessions on this phone, then remove, the
        // answer source label and the copied toast.
        Pair text241 = TuplesKt.to("\u6536\u85cf\u56de\u7b54", "Salva risposta");
        Pair text242 = TuplesKt.to("\u628a\u9700\u8981\u53cd\u590d\u7ec3\u4e60\u7684\u56de\u7b54\u96c6\u4e2d\u5728\u8fd9\u91cc\u3002", "Raccolga qui le risposte che vuole ripassare pi\u00f9 volte.");
        Pair text243 = TuplesKt.to("\u641c\u7d22\u95ee\u9898\u6216\u56de\u7b54", "Cerca domande o risposte");
        Pair text244 = TuplesKt.to("\u8fd8\u6ca1\u6709\u6536\u85cf", "Nessun elemento salvato");
        Pair text245 = TuplesKt.to("\u7b54\u9898\u65f6\u70b9\u56de\u7b54\u5361\u53f3\u4e0a\u89d2\u7684\u7231\u5fc3\uff0c\u5c31\u80fd\u628a\u503c\u5f97\u53cd\u590d\u7ec3\u7684\u56de\u7b54\u6536\u5728\u8fd9\u91cc\u3002", "Tocchi il cuore in alto a destra sulla scheda della risposta per tenere qui le risposte da ripassare.");
        Pair text246 = TuplesKt.to("\u6536\u85cf\u6765\u81ea\u624b\u673a\u7aef\u7684\u7b54\u9898\u8bb0\u5f55\u3002", "Le risposte salvate provengono dalle registrazioni create su questo telefono.");
        Pair text247 = TuplesKt.to("\u53d6\u6d88\u6536\u85cf", "Rimuovi dai salvati");
        Pair text248 = TuplesKt.to("\u5c0f\u9762\u56de\u7b54", "Risposta di CalmRound");
        Pair text249 = TuplesKt.to("\u5df2\u590d\u5236", "Copiato");
        // Update prompt: update available, a version no longer supported that must be updated,
        // update now, and later.
        Pair text250 = TuplesKt.to("\u53d1\u73b0\u65b0\u7248\u672c", "Aggiornamento disponibile");
        Pair text251 = TuplesKt.to("\u5f53\u524d\u7248\u672c\u5df2\u4e0d\u518d\u7ef4\u62a4\uff0c\u8bf7\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u540e\u7ee7\u7eed\u4f7f\u7528\u3002", "Questa versione non \u00e8 pi\u00f9 supportata. Aggiorni all\u2019ultima versione per continuare.");
        Pair text252 = TuplesKt.to("\u7acb\u5373\u66f4\u65b0", "Aggiorna ora");
        Pair text253 = TuplesKt.to("\u7a0d\u540e\u518d\u8bf4", "Pi\u00f9 tardi");
        // Answer settings: title and length options (concise, standard, detailed).
        Pair text254 = TuplesKt.to("\u56de\u7b54\u8bbe\u7f6e", "Impostazioni risposta");
        Pair text255 = TuplesKt.to("\u56de\u7b54\u957f\u5ea6", "Lunghezza della risposta");
        Pair text256 = TuplesKt.to("\u7b80\u6d01", "Concisa");
        Pair text257 = TuplesKt.to("\u6807\u51c6", "Standard");
        Pair text258 = TuplesKt.to("\u8be6\u7ec6", "Dettagliata");
        // Answer language title followed by nine language options plus a bilingual choice. Each
        // option is a single word in both arguments.
        Pair text259 = TuplesKt.to("\u56de\u7b54\u8bed\u8a00", "Lingua della risposta");
        Pair text260 = TuplesKt.to("\u4e2d\u6587", "Cinese");
        Pair text261 = TuplesKt.to("\u82f1\u6587", "Inglese");
        Pair text262 = TuplesKt.to("\u53cc\u8bed", "Bilingue");
        Pair text263 = TuplesKt.to("\u65e5\u8bed", "Giapponese");
        Pair text264 = TuplesKt.to("\u5fb7\u8bed", "Tedesco");
        Pair text265 = TuplesKt.to("\u897f\u73ed\u7259\u8bed", "Spagnolo");
        Pair text266 = TuplesKt.to("\u6cd5\u8bed", "Francese");
        Pair text267 = TuplesKt.to("\u97e9\u8bed", "Coreano");
        Pair text268 = TuplesKt.to("\u610f\u5927\u5229\u8bed", "Italiano");
        Pair text269 = TuplesKt.to("\u4fc4\u8bed", "Russo");
        Pair text270 = TuplesKt.to("\u56de\u7b54\u7ed3\u6784", "Struttura della risposta");
        // text271 has the same Italian as the preset text77, «Prima la conclusione», although
        // their source strings differ. Editing one leaves the other as it is.
        Pair text271 = TuplesKt.to("\u7ed3\u8bba\u5148\u884c", "Prima la conclusione");
        Pair text272 = TuplesKt.to("\u7ed3\u6784\u5c55\u5f00", "Strutturata");
        Pair text273 = TuplesKt.to("\u4f7f\u7528\u9879\u76ee\u7b80\u5386", "Usa il curriculum del progetto");
        // Settings section names (general, account, about), then the general section with meeting
        // mode and its description.
        Pair text274 = TuplesKt.to("\u901a\u7528", "Generale");
        Pair text275 = TuplesKt.to("\u8d26\u6237", "Account");
        Pair text276 = TuplesKt.to("\u5173\u4e8e", "Informazioni");
        Pair text277 = TuplesKt.to("\u901a\u7528\u8bbe\u7f6e", "Generali");
        Pair text278 = TuplesKt.to("\u8bed\u97f3\u6a21\u5f0f\u4e0e\u663e\u793a\u504f\u597d\u3002", "Modalit\u00e0 vocale e preferenze di visualizzazione.");
        Pair text279 = TuplesKt.to("\u4f1a\u8bae\u6a21\u5f0f", "Modalit\u00e0 riunione");
        // text280's on-state and text281's description both say the microphone stops. text281 adds
        // what keeps working: manual questions and answers received from the computer.
        Pair text280 = TuplesKt.to("\u5df2\u5f00\u542f \u00b7 \u9ea6\u514b\u98ce\u505c\u6b62\u91c7\u96c6", "Attiva \u00b7 Microfono fermo");
        Pair text281 = TuplesKt.to("\u505c\u6b62\u9ea6\u514b\u98ce\uff0c\u4fdd\u7559\u624b\u52a8\u63d0\u95ee\u548c\u7535\u8111\u7b54\u6848\u63a5\u6536", "Il microfono si ferma; restano disponibili le domande manuali e le risposte dal computer.");
        // Overlay permission label and a content-protection note. The overlay may appear blank or
        // black during screen sharing, depending on the system and the meeting app.
        Pair text282 = TuplesKt.to("\u60ac\u6d6e\u7a97\u6743\u9650", "Permesso overlay");
        Pair text283 = TuplesKt.to("\u60ac\u6d6e\u7a97\u9ed8\u8ba4\u542f\u7528\u7cfb\u7edf\u5185\u5bb9\u4fdd\u62a4\u3002\u5171\u4eab\u65f6\u53ef\u80fd\u663e\u793a\u7a7a\u767d\u6216\u9ed1\u5757\uff0c\u5177\u4f53\u6548\u679c\u53d6\u51b3\u4e8e\u7cfb\u7edf\u548c\u4f1a\u8bae\u8f6f\u4ef6\u3002", "L\u2019overlay usa per impostazione predefinita la protezione dei contenuti di sistema. Durante la condivisione pu\u00f2 apparire vuoto o nero, a seconda del sistema e dell\u2019app della riunione.");
        Pair text284 = TuplesKt.to("\u6253\u5f00\u60ac\u6d6e\u7a97", "Apri overlay");
        Pair text285 = TuplesKt.to("\u8f7b\u70b9\u5c4f\u5e55\u53ef\u663e\u793a\u6309\u94ae", "Tocca lo schermo per mostrare i pulsanti");
        // Numbered overlay setup steps: tap the button below, find the app and enable drawing over
        // other apps, return so the overlay appears, and the other name some phones use for the
        // setting.
        Pair text286 = TuplesKt.to("\u70b9\u4e0b\u9762\u7684\u6309\u94ae\uff0c\u8fdb\u5165\u7cfb\u7edf\u8bbe\u7f6e\u3002", "Tocca il pulsante sotto per aprire le impostazioni.");
        Pair text287 = TuplesKt.to("\u627e\u5230\u300c\u5c0f\u9762\u300d\uff0c\u6253\u5f00\u300c\u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\u300d\u3002", "Cerca CalmRound e attiva \u00abVisualizza sopra altre app\u00bb.");
        Pair text288 = TuplesKt.to("\u8fd4\u56de\u5c0f\u9762\uff0c\u60ac\u6d6e\u7a97\u4f1a\u81ea\u52a8\u51fa\u73b0\u3002", "Torna in CalmRound: l\u2019overlay compare da solo.");
        Pair text289 = TuplesKt.to("\u6709\u7684\u624b\u673a\u53eb\u300c\u60ac\u6d6e\u7a97\u300d\u3002", "Alcuni telefoni lo chiamano \u00abfinestra flottante\u00bb.");
        // Hide overlay, fusion mode, and the prompt to log in before the overlay can be used
        // during phone interviews.
        Pair text290 = TuplesKt.to("\u9690\u85cf\u60ac\u6d6e\u7a97", "Nascondi overlay");
        Pair text291 = TuplesKt.to("\u878d\u5408\u6a21\u5f0f", "Modalit\u00e0 fusione");
        Pair text292 = TuplesKt.to("\u767b\u5f55\u540e\uff0c\u624b\u673a\u9762\u8bd5\u65f6\u53ef\u628a\u56de\u7b54\u6d6e\u5728\u4f1a\u8bae\u8f6f\u4ef6\u4e0a\u65b9\u3002", "Acceda per tenere le risposte sopra l\u2019app della riunione durante i colloqui sul telefono.");
        // Account section description, followed by two remaining-minutes labels with different
        // source strings and identical Italian. messagePatterns likewise has four source forms of
        // "remaining" that all render as "Restano {1} min".
        Pair text293 = TuplesKt.to("\u8d26\u53f7\u4fe1\u606f\u4e0e\u4f7f\u7528\u989d\u5ea6\u3002", "Informazioni account e utilizzo.");
        Pair text294 = TuplesKt.to("\u5269\u4f59\u70b9\u6570", "Minuti rimanenti");
        Pair text295 = TuplesKt.to("\u5269\u4f59\u5206\u949f\u6570", "Minuti rimanenti");
        // Syncing state, then four balance levels from plentiful to exhausted, each a short
        // adjective or participle in Italian.
        Pair text296 = TuplesKt.to("\u540c\u6b65\u4e2d", "Sincronizzazione");
        Pair text297 = TuplesKt.to("\u5145\u8db3", "Abbondante");
        Pair text298 = TuplesKt.to("\u504f\u4f4e", "Basso");
        Pair text299 = TuplesKt.to("\u4e0d\u8db3", "Molto basso");
        Pair text300 = TuplesKt.to("\u5df2\u8017\u5c3d", "Esaurito");
        // Account actions (top up minutes, redeem code), app version and sign out.
        Pair text301 = TuplesKt.to("\u7acb\u5373\u5145\u503c", "Ricarica minuti");
        Pair text302 = TuplesKt.to("\u5151\u6362\u5361\u5bc6", "Riscatta codice");
        Pair text303 = TuplesKt.to("App \u7248\u672c", "Versione app");
        Pair text304 = TuplesKt.to("\u9000\u51fa\u767b\u5f55", "Esci");
        // About section: title, description, basic diagnostics export, update check and its
        // in-progress state, and privacy-consent revocation. text312 spells out that revoking
        // stops use and signs out without deleting the account or cloud data.
        Pair text305 = TuplesKt.to("\u5173\u4e8e\u5c0f\u9762", "Informazioni su CalmRound");
        Pair text306 = TuplesKt.to("\u4ea7\u54c1\u4e0e\u6cd5\u5f8b\u4fe1\u606f\u3002", "Informazioni sul prodotto e legali.");
        Pair text307 = TuplesKt.to("\u5bfc\u51fa\u57fa\u7840\u8bca\u65ad", "Esporta diagnostica di base");
        Pair text308 = TuplesKt.to("\u68c0\u67e5\u66f4\u65b0", "Verifica aggiornamenti");
        Pair text309 = TuplesKt.to("\u6b63\u5728\u68c0\u67e5\u66f4\u65b0\u2026", "Verifica degli aggiornamenti\u2026");
        Pair text310 = TuplesKt.to("\u64a4\u56de\u9690\u79c1\u540c\u610f", "Revoca consenso privacy");
        Pair text311 = TuplesKt.to("\u64a4\u56de\u9690\u79c1\u540c\u610f\uff1f", "Revocare il consenso privacy?");
        Pair text312 = TuplesKt.to("\u5c06\u505c\u6b62\u5f53\u524d\u4f7f\u7528\u5e76\u9000\u51fa\u767b\u5f55\u3002\u672c\u673a\u9879\u76ee\u4e0e\u5386\u53f2\u4ecd\u4fdd\u7559\u5728\u539f\u8d26\u53f7\u4e0b\uff1b\u8fd9\u4e0d\u4f1a\u6ce8\u9500\u8d26\u53f7\u6216\u5220\u9664\u4e91\u7aef\u8d44\u6599\u3002", "L\u2019uso corrente verr\u00e0 interrotto e l\u2019accesso terminato. I progetti e la cronologia su questo telefono restano nell\u2019account; l\u2019account e i dati cloud non vengono eliminati.");
        Pair text313 = TuplesKt.to("\u64a4\u56de\u5e76\u9000\u51fa", "Revoca ed esci");
        // Product tagline, titles of the three legal documents, and the disclaimer text asking the
        // user to comply with applicable rules and the interview platform's policies.
        Pair text314 = TuplesKt.to("AI \u9762\u8bd5\u8f85\u52a9\u5de5\u5177\uff0c\u9762\u5411\u4e2a\u4eba\u5b66\u4e60\u4e0e\u7ec3\u4e60\u3002", "Assistente IA per colloqui, pensato per lo studio e l\u2019esercitazione personale.");
        Pair text315 = TuplesKt.to("\u9690\u79c1\u653f\u7b56", "Informativa sulla privacy");
        Pair text316 = TuplesKt.to("\u7528\u6237\u534f\u8bae", "Termini di servizio");
        Pair text317 = TuplesKt.to("\u514d\u8d23\u58f0\u660e", "Esclusione di responsabilit\u00e0");
        Pair text318 = TuplesKt.to("\u5c0f\u9762 \u4ec5\u4e3a\u8f85\u52a9\u5de5\u5177\uff0c\u751f\u6210\u5185\u5bb9\u4ec5\u4f9b\u53c2\u8003\u3002\u4f7f\u7528\u524d\u8bf7\u786e\u8ba4\u7b26\u5408\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u53ca\u76ee\u6807\u9762\u8bd5\u5e73\u53f0\u7684\u653f\u7b56\u3002", "CalmRound \u00e8 solo uno strumento di assistenza: i contenuti generati sono di riferimento. Prima dell\u2019uso, si assicuri che l\u2019impiego sia conforme alle norme vigenti e alle regole della piattaforma di colloquio.");
        // Account deletion flow: action, confirmation title, consequences text, submitting state,
        // confirm button and back-out button. text323 shares its Italian with text319, and
        // text324's «Non ora» also appears in text121 and text650.
        Pair text319 = TuplesKt.to("\u6ce8\u9500\u8d26\u53f7", "Elimina account");
        Pair text320 = TuplesKt.to("\u6ce8\u9500\u8d26\u53f7\uff1f", "Eliminare l\u2019account?");
        // text321 separates cloud data, which is deleted permanently, from records stored on the
        // phone, which stay until the app is uninstalled.
        Pair text321 = TuplesKt.to("\u63d0\u4ea4\u540e\u6211\u4eec\u4f1a\u6838\u5b9e\u8eab\u4efd\u5e76\u6ce8\u9500\u8d26\u53f7\uff0c\u8d26\u53f7\u4e0b\u7684\u70b9\u6570\u3001\u77e5\u8bc6\u5e93\u548c\u4e91\u7aef\u8bb0\u5f55\u5c06\u88ab\u5220\u9664\u4e14\u65e0\u6cd5\u6062\u590d\u3002\u624b\u673a\u4e0a\u7684\u672c\u673a\u8bb0\u5f55\u4e0d\u53d7\u5f71\u54cd\uff0c\u5378\u8f7d App \u5373\u53ef\u5220\u9664\u3002", "Dopo l\u2019invio verificheremo la Sua identit\u00e0 ed elimineremo l\u2019account. Minuti, conoscenze e registrazioni cloud saranno eliminati definitivamente. Le registrazioni locali restano su questo telefono; disinstalli l\u2019app per rimuoverle.");
        Pair text322 = TuplesKt.to("\u63d0\u4ea4\u4e2d\u2026", "Invio in corso\u2026");
        Pair text323 = TuplesKt.to("\u786e\u8ba4\u6ce8\u9500", "Elimina account");
        Pair text324 = TuplesKt.to("\u518d\u60f3\u60f3", "Non ora");
        // Interview console header, balance syncing state, project chooser and the manage-projects
        // entry.
        Pair text325 = TuplesKt.to("\u9762\u8bd5\u63a7\u5236\u53f0", "Console del colloquio");
        Pair text326 = TuplesKt.to("\u989d\u5ea6\u540c\u6b65\u4e2d", "Sincronizzazione saldo");
        Pair text327 = TuplesKt.to("\u9009\u62e9\u9762\u8bd5\u9879\u76ee", "Scegli il progetto del colloquio");
        Pair text328 = TuplesKt.to("\u7ba1\u7406\u9879\u76ee\u2026", "Gestisci progetti\u2026");
        // Session controls: start, resume, pause, start listening, resume listening. Then the
        // manual question input: type a question, hide input, paste hint, clear question.
        Pair text329 = TuplesKt.to("\u5f00\u59cb\u4e00\u573a", "Avvia");
        Pair text330 = TuplesKt.to("\u7ee7\u7eed", "Riprendi");
        Pair text331 = TuplesKt.to("\u6682\u505c", "Pausa");
        Pair text332 = TuplesKt.to("\u5f00\u59cb\u8bc6\u522b", "Avvia ascolto");
        Pair text333 = TuplesKt.to("\u7ee7\u7eed\u8bc6\u522b", "Riprendi ascolto");
        Pair text334 = TuplesKt.to("\u624b\u52a8\u8f93\u5165\u95ee\u9898", "Digita una domanda");
        Pair text335 = TuplesKt.to("\u6536\u8d77\u624b\u52a8\u63d0\u95ee", "Nascondi inserimento manuale");
        Pair text336 = TuplesKt.to("\u7c98\u8d34\u9762\u8bd5\u5b98\u7684\u95ee\u9898", "Incolla la domanda dell\u2019intervistatore");
        Pair text337 = TuplesKt.to("\u6e05\u7a7a\u95ee\u9898", "Svuota domanda");
        // Stop generation, the manual question title and its input hint.
        Pair text338 = TuplesKt.to("\u505c\u6b62\u751f\u6210", "Interrompi generazione");
        Pair text339 = TuplesKt.to("\u624b\u52a8\u63d0\u95ee", "Domanda manuale");
        Pair text340 = TuplesKt.to("\u7c98\u8d34\u6216\u8f93\u5165\u9762\u8bd5\u5b98\u7684\u95ee\u9898", "Incolla o digita la domanda dell\u2019intervistatore");
        // Live transcript panel and its states. text341, text347 and text348 are three separate
        // empty states: for phone listening, for voice recognition and for the computer listening.
        Pair text341 = TuplesKt.to("\u5f00\u59cb\u8bc6\u522b\u540e\uff0c\u9762\u8bd5\u5b98\u7684\u95ee\u9898\u5c06\u5b9e\u65f6\u663e\u793a\u5728\u8fd9\u91cc", "Le domande compaiono qui mentre l\u2019intervistatore parla.");
        Pair text342 = TuplesKt.to("\u5b9e\u65f6\u8bc6\u522b\u4e2d", "Ascolto in tempo reale");
        Pair text343 = TuplesKt.to("\u6700\u65b0\u56de\u7b54", "Ultima risposta");
        Pair text344 = TuplesKt.to("\u56de\u7b54\u5c06\u5728\u8fd9\u91cc\u9010\u5b57\u51fa\u73b0", "La risposta compare qui man mano che viene scritta.");
        Pair text345 = TuplesKt.to("\u6b63\u5728\u7ec4\u7ec7\u8bed\u8a00\u2026", "Elaborazione della risposta\u2026");
        Pair text346 = TuplesKt.to("\u5b9e\u65f6\u8f6c\u5199", "Trascrizione in tempo reale");
        Pair text347 = TuplesKt.to("\u5f00\u59cb\u8bed\u97f3\u8bc6\u522b\u540e\uff0c\u9762\u8bd5\u5b98\u7684\u95ee\u9898\u5c06\u5b9e\u65f6\u663e\u793a\u5728\u8fd9\u91cc", "Avvii l\u2019ascolto e le domande dell\u2019intervistatore compariranno qui.");
        Pair text348 = TuplesKt.to("\u7535\u8111\u5f00\u59cb\u542c\u4e4b\u540e\uff0c\u8fd9\u91cc\u4f1a\u663e\u793a\u9762\u8bd5\u5b98\u8bf4\u7684\u8bdd", "Quando il computer inizier\u00e0 ad ascoltare, qui compariranno le parole dell\u2019intervistatore.");
        // text349 and text93 both map to «Io» from different source strings. Then the recognizing
        // state with an ellipsis character.
        Pair text349 = TuplesKt.to("\u6211\u8bf4", "Io");
        Pair text350 = TuplesKt.to("\u8bc6\u522b\u4e2d\u2026", "Ascolto\u2026");
        // Full AI answer panel: title, generating, empty state noting that stopping keeps the text
        // generated so far, thinking, and regenerate.
        Pair text351 = TuplesKt.to("AI \u5b8c\u6574\u56de\u7b54", "Risposta IA completa");
        Pair text352 = TuplesKt.to("\u751f\u6210\u4e2d\u2026", "Generazione\u2026");
        Pair text353 = TuplesKt.to("\u63d0\u4ea4\u95ee\u9898\u540e\uff0cAI \u56de\u7b54\u5c06\u9010\u5b57\u663e\u793a\u5728\u6b64\u3002\u4f60\u53ef\u4ee5\u968f\u65f6\u505c\u6b62\uff0c\u5df2\u751f\u6210\u7684\u5185\u5bb9\u4f1a\u81ea\u52a8\u4fdd\u7559\u3002", "La risposta dell\u2019IA compare qui man mano che viene scritta. Pu\u00f2 interrompere in qualsiasi momento: quanto generato viene conservato.");
        Pair text354 = TuplesKt.to("\u6b63\u5728\u601d\u8003\u2026", "Riflessione in corso\u2026");
        Pair text355 = TuplesKt.to("\u91cd\u65b0\u751f\u6210", "Genera di nuovo");
        // text356 and text357 differ by one source character but share «Saldo esaurito». Then come
        // three balance hints: top up now to avoid interruption, top up before the next minute
        // starts, and top up and retry. Each says what is kept.
        Pair text356 = TuplesKt.to("\u4f59\u989d\u5df2\u7528\u5b8c", "Saldo esaurito");
        Pair text357 = TuplesKt.to("\u4f59\u989d\u5df2\u7528\u5c3d", "Saldo esaurito");
        Pair text358 = TuplesKt.to("\u5efa\u8bae\u73b0\u5728\u5145\u503c\uff0c\u907f\u514d\u9762\u8bd5\u4e2d\u9014\u88ab\u6253\u65ad", "Ricarichi ora per evitare interruzioni a met\u00e0 colloquio");
        Pair text359 = TuplesKt.to("\u4e0b\u4e00\u5206\u949f\u5f00\u59cb\u524d\u8bf7\u5145\u503c\uff1b\u8f6c\u5199\u5185\u5bb9\u4f1a\u4fdd\u7559", "Ricarichi prima dell\u2019inizio del prossimo minuto; la trascrizione viene conservata");
        Pair text360 = TuplesKt.to("\u8bf7\u5145\u503c\u540e\u91cd\u8bd5\uff1b\u5df2\u6709\u5185\u5bb9\u4f1a\u4fdd\u7559", "Ricarichi e riprovi; i contenuti esistenti vengono conservati");
        Pair text361 = TuplesKt.to("\u5145\u503c", "Ricarica");
        // File import limits. The 20,000-character figure appears in text362 and text363, and
        // text370 holds only the figure and its unit. These must stay in line with text83 and
        // text587.
        Pair text362 = TuplesKt.to("\u8bf7\u9009\u62e9\u4e0d\u8d85\u8fc7 2 \u4e07\u5b57\u7684 UTF-8 \u6587\u672c\u6587\u4ef6", "Scelga un file di testo UTF-8 sotto i 20.000 caratteri");
        Pair text363 = TuplesKt.to("\u6587\u4ef6\u8fc7\u5927\uff0c\u8bf7\u9009\u62e9\u4e0d\u8d85\u8fc7 2 \u4e07\u5b57\u7684\u6587\u672c", "File troppo grande. Scelga un testo sotto i 20.000 caratteri.");
        // Export results: save location could not be opened, exported, failed with a request to
        // pick the location again, and exporting.
        Pair text364 = TuplesKt.to("\u65e0\u6cd5\u6253\u5f00\u4fdd\u5b58\u4f4d\u7f6e", "Impossibile aprire la posizione di salvataggio");
        Pair text365 = TuplesKt.to("\u5df2\u5bfc\u51fa", "Esportato");
        Pair text366 = TuplesKt.to("\u5bfc\u51fa\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u4fdd\u5b58\u4f4d\u7f6e", "Esportazione non riuscita. Scelga di nuovo la posizione di salvataggio.");
        Pair text367 = TuplesKt.to("\u6b63\u5728\u5bfc\u51fa\u2026", "Esportazione\u2026");
        // Import errors: unreadable file and file too large, followed by reading and import
        // labels.
        Pair text368 = TuplesKt.to("\u65e0\u6cd5\u8bfb\u53d6\u6587\u4ef6", "Impossibile leggere il file");
        Pair text369 = TuplesKt.to("\u6587\u4ef6\u8fc7\u5927", "File troppo grande");
        Pair text370 = TuplesKt.to("2 \u4e07\u5b57", "20.000 caratteri");
        // text371 names UTF-8 TXT or Markdown as the accepted input in both languages, and states
        // that the existing text is kept after a failed import.
        Pair text371 = TuplesKt.to("\u5bfc\u5165\u5931\u8d25\uff0c\u8bf7\u9009\u62e9 UTF-8 \u7f16\u7801\u7684 TXT \u6216 Markdown \u6587\u4ef6\uff1b\u539f\u5185\u5bb9\u5df2\u4fdd\u7559", "Importazione non riuscita. Scelga un file TXT o Markdown con codifica UTF-8; il testo \u00e8 conservato.");
        Pair text372 = TuplesKt.to("\u6b63\u5728\u8bfb\u53d6\u2026", "Lettura\u2026");
        Pair text373 = TuplesKt.to("\u5bfc\u5165\u6587\u672c\u6587\u4ef6", "Importa file di testo");
        // Layout controls for hiding the live transcript and adjusting panel widths, and the entry
        // into the computer-answer viewer.
        Pair text374 = TuplesKt.to("\u6536\u8d77\u5b9e\u65f6\u8f6c\u5199", "Nascondi trascrizione in tempo reale");
        Pair text375 = TuplesKt.to("\u8c03\u6574\u5de6\u53f3\u680f\u5bbd\u5ea6", "Regola la larghezza dei pannelli");
        Pair text376 = TuplesKt.to("\u770b\u7535\u8111\u7b54\u6848", "Vedi risposte del computer");
        // Login validation: session expired, an 11-digit phone number (stated in text378 and
        // text382), code sent, delivery help for SMS and email, and a 6-digit code. The digit
        // counts are literal in both arguments.
        Pair text377 = TuplesKt.to("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u9a8c\u8bc1", "Sessione scaduta. Verifichi di nuovo.");
        Pair text378 = TuplesKt.to("\u8bf7\u8f93\u5165 11 \u4f4d\u624b\u673a\u53f7", "Inserisca un numero di telefono di 11 cifre");
        Pair text379 = TuplesKt.to("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001", "Codice inviato");
        // text380 and text381 quote the resend button. Their Italian quotes «Invia di nuovo»,
        // which is text159's Italian, so renaming that button means updating both of these as
        // well.
        Pair text380 = TuplesKt.to("\u6536\u4e0d\u5230\u9a8c\u8bc1\u7801\uff1f\u8bf7\u786e\u8ba4\u624b\u673a\u53f7\u6b63\u786e\u3001\u77ed\u4fe1\u672a\u88ab\u62e6\u622a\uff0c\u7a0d\u540e\u70b9\u300c\u91cd\u65b0\u83b7\u53d6\u300d\u3002", "Nessun codice? Verifichi che il numero sia corretto e che gli SMS non siano bloccati, poi tocchi \u201cInvia di nuovo\u201d.");
        Pair text381 = TuplesKt.to("\u6ca1\u6536\u5230\u90ae\u4ef6\uff1f\u8bf7\u68c0\u67e5\u5783\u573e\u90ae\u4ef6\u7bb1\uff0c\u7a0d\u540e\u70b9\u300c\u91cd\u65b0\u83b7\u53d6\u300d\u3002", "Nessuna email? Controlli la cartella spam, poi tocchi \u201cInvia di nuovo\u201d.");
        Pair text382 = TuplesKt.to("\u8bf7\u8f93\u5165\u6b63\u786e\u7684 11 \u4f4d\u624b\u673a\u53f7", "Inserisca un numero di telefono valido di 11 cifre");
        Pair text383 = TuplesKt.to("\u9a8c\u8bc1\u7801\u5e94\u4e3a 6 \u4f4d\u6570\u5b57", "Il codice \u00e8 di 6 cifre");
        // Guards that keep the user's work: login required with the draft kept, finish the
        // interview before switching projects with materials kept, and disconnect the computer
        // before starting on the phone.
        Pair text384 = TuplesKt.to("\u8bf7\u5148\u767b\u5f55\uff0c\u8349\u7a3f\u5df2\u4fdd\u7559", "Acceda prima. La bozza \u00e8 conservata.");
        Pair text385 = TuplesKt.to("\u8bf7\u5148\u7ed3\u675f\u5f53\u524d\u9762\u8bd5\uff0c\u518d\u5207\u6362\u9879\u76ee\u3002\u5f53\u524d\u8d44\u6599\u548c\u8bb0\u5f55\u5df2\u4fdd\u7559\u3002", "Termini il colloquio corrente prima di cambiare progetto. Materiali e registri sono conservati.");
        Pair text386 = TuplesKt.to("\u5f53\u524d\u6b63\u5728\u63a5\u6536\u7535\u8111\u7b54\u6848\u3002\u8bf7\u5148\u65ad\u5f00\u7535\u8111\u8fde\u63a5\uff0c\u518d\u4ece\u624b\u673a\u5f00\u59cb\u9762\u8bd5\u3002", "Sta ricevendo le risposte del computer. Scolleghi prima il computer, poi avvii il colloquio dal telefono.");
        // Update check results: an update that can be installed once the interview ends, already
        // on the latest version, and check failed.
        Pair text387 = TuplesKt.to("\u53d1\u73b0\u65b0\u7248\u672c\uff0c\u7ed3\u675f\u5f53\u524d\u9762\u8bd5\u540e\u53ef\u66f4\u65b0", "Aggiornamento disponibile. Pu\u00f2 aggiornare dopo aver terminato il colloquio.");
        Pair text388 = TuplesKt.to("\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c", "Ha gi\u00e0 l\u2019ultima versione");
        Pair text389 = TuplesKt.to("\u66f4\u65b0\u68c0\u67e5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5", "Impossibile verificare gli aggiornamenti. Controlli la connessione e riprovi.");
        // Login required, no question produced this time, incomplete redeem code, and code
        // redeemed.
        Pair text390 = TuplesKt.to("\u8bf7\u5148\u767b\u5f55", "Acceda prima");
        Pair text391 = TuplesKt.to("\u8fd9\u6b21\u6ca1\u751f\u6210\u51fa\u9898\u76ee\uff0c\u518d\u8bd5\u4e00\u6b21", "Nessuna domanda questa volta. Riprovi.");
        Pair text392 = TuplesKt.to("\u8bf7\u8f93\u5165\u5b8c\u6574\u7684\u5361\u5bc6", "Inserisca il codice di riscatto completo");
        Pair text393 = TuplesKt.to("\u5151\u6362\u6210\u529f", "Codice riscattato");
        // Account deletion request submitted, or already pending, with the explanation that
        // identity is checked before deletion.
        Pair text394 = TuplesKt.to("\u6ce8\u9500\u7533\u8bf7\u5df2\u63d0\u4ea4\u3002\u6211\u4eec\u6838\u5b9e\u8eab\u4efd\u540e\u5904\u7406\uff0c\u6ce8\u9500\u5b8c\u6210\u540e\u8d26\u53f7\u548c\u4e91\u7aef\u6570\u636e\u5c06\u88ab\u5220\u9664\u3002", "Richiesta di eliminazione inviata. Verificheremo l\u2019identit\u00e0 e procederemo: al termine, account e dati cloud saranno eliminati.");
        Pair text395 = TuplesKt.to("\u4f60\u5df2\u6709\u4e00\u6761\u7533\u8bf7\u6b63\u5728\u5904\u7406\uff0c\u6211\u4eec\u4f1a\u5c3d\u5feb\u6838\u5b9e\u3002", "Ha gi\u00e0 una richiesta in corso. La esamineremo al pi\u00f9 presto.");
        // Generic request failure and network-unavailable error, a retry label, and the prediction
        // failure.
        Pair text396 = TuplesKt.to("\u8bf7\u6c42\u5931\u8d25", "Richiesta non riuscita");
        Pair text397 = TuplesKt.to("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Rete non disponibile. Riprovi pi\u00f9 tardi.");
        Pair text398 = TuplesKt.to("\u91cd\u8bd5", "Riprova");
        Pair text399 = TuplesKt.to("\u9884\u6d4b\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", "Previsione non riuscita. Riprovi.");
        // Prediction progress, with a 10 to 30 second estimate (an en dash in the Italian), the
        // screen description, and the empty result. Then come actions to write an answer or ask a
        // follow-up, and start or repeat the prediction.
        Pair text400 = TuplesKt.to("\u6b63\u5728\u6839\u636e\u7b80\u5386\u548c JD \u9884\u6d4b\uff0c\u7ea6\u9700 10~30 \u79d2\u2026", "Previsione basata su curriculum e descrizione della posizione: servono circa 10\u201330 secondi\u2026");
        Pair text401 = TuplesKt.to("\u6839\u636e\u5f53\u524d\u9762\u8bd5\u9879\u76ee\u91cc\u7684\u7b80\u5386\u548c\u804c\u4f4d\u63cf\u8ff0\uff0c\u9884\u6d4b\u9762\u8bd5\u5b98\u5927\u6982\u7387\u4f1a\u95ee\u3001\u800c\u4f60\u8d44\u6599\u91cc\u8fd8\u6ca1\u51c6\u5907\u7684\u9898\u3002\u70b9\u4e00\u9053\u9898\u5373\u53ef\u8865\u5199\u7b54\u6848\u5b58\u8fdb\u8d44\u6599\u3002", "Preveda le domande pi\u00f9 probabili dell\u2019intervistatore in base al curriculum e alla descrizione della posizione del progetto, concentrandosi su ci\u00f2 che non ha ancora preparato. Tocchi una domanda per scrivere la risposta e salvarla nei materiali.");
        Pair text402 = TuplesKt.to("\u6ca1\u6709\u751f\u6210\u9898\u76ee\uff0c\u518d\u8bd5\u4e00\u6b21\u3002", "Nessuna domanda generata. Riprovi.");
        Pair text403 = TuplesKt.to("\u8865\u5199\u7b54\u6848", "Scrivi risposta");
        Pair text404 = TuplesKt.to("\u8ffd\u95ee", "Domanda successiva");
        Pair text405 = TuplesKt.to("\u5f00\u59cb\u9884\u6d4b", "Avvia previsione");
        Pair text406 = TuplesKt.to("\u91cd\u65b0\u9884\u6d4b", "Prevedi di nuovo");
        // Redeem code dialog: input title, done, redeeming state and redeem button.
        Pair text407 = TuplesKt.to("\u8f93\u5165\u5361\u5bc6", "Inserisci codice di riscatto");
        Pair text408 = TuplesKt.to("\u5b8c\u6210", "Fine");
        Pair text409 = TuplesKt.to("\u5151\u6362\u4e2d\u2026", "Riscatto\u2026");
        Pair text410 = TuplesKt.to("\u5151\u6362", "Riscatta");
        // Four category labels: technical, project, behavioral and other.
        Pair text411 = TuplesKt.to("\u6280\u672f", "Tecnico");
        Pair text412 = TuplesKt.to("\u9879\u76ee", "Progetto");
        Pair text413 = TuplesKt.to("\u884c\u4e3a", "Comportamentale");
        Pair text414 = TuplesKt.to("\u5176\u4ed6", "Altro");
        // Precondition for prediction: at least 20 characters of résumé or project experience in
        // the interview project. The 20 is literal in both arguments.
        Pair text415 = TuplesKt.to("\u8bf7\u5148\u5728\u9762\u8bd5\u9879\u76ee\u91cc\u586b\u5199\u7b80\u5386\u6216\u9879\u76ee\u7ecf\u5386\uff08\u81f3\u5c11 20 \u5b57\uff09", "Aggiunga prima un curriculum o un\u2019esperienza di progetto (almeno 20 caratteri) nel progetto del colloquio.");
        // QR pairing scanner states: reading an image, no desktop code in the image, wrong kind of
        // code, camera busy or blocked, no camera permission, and requesting permission.
        Pair text416 = TuplesKt.to("\u6b63\u5728\u8bc6\u522b\u56fe\u7247\u2026", "Lettura dell\u2019immagine\u2026");
        Pair text417 = TuplesKt.to("\u8fd9\u5f20\u56fe\u7247\u91cc\u6ca1\u6709\u5c0f\u9762\u7535\u8111\u7aef\u7684\u4e8c\u7ef4\u7801", "In questa immagine non c\u2019\u00e8 un codice QR di CalmRound per desktop");
        Pair text418 = TuplesKt.to("\u8fd9\u4e0d\u662f\u5c0f\u9762\u7535\u8111\u7aef\u7684\u4e8c\u7ef4\u7801", "Questo non \u00e8 un codice QR di CalmRound per desktop");
        Pair text419 = TuplesKt.to("\u6444\u50cf\u5934\u6253\u4e0d\u5f00\uff0c\u53ef\u80fd\u6b63\u88ab\u5176\u4ed6\u5e94\u7528\u5360\u7528\u6216\u88ab\u7cfb\u7edf\u9650\u5236", "Impossibile aprire la fotocamera. Potrebbe essere occupata da un\u2019altra app o bloccata dal sistema.");
        Pair text420 = TuplesKt.to("\u6ca1\u6709\u6444\u50cf\u5934\u6743\u9650\uff0c\u65e0\u6cd5\u626b\u7801", "Serve il permesso per la fotocamera per scansionare.");
        Pair text421 = TuplesKt.to("\u6b63\u5728\u8bf7\u6c42\u6444\u50cf\u5934\u6743\u9650\u2026", "Richiesta del permesso per la fotocamera\u2026");
        // Camera fallbacks: a screenshot of the code picked from the gallery, manual code entry,
        // or enabling the permission in system settings.
        Pair text422 = TuplesKt.to("\u53ef\u4ee5\u628a\u7535\u8111\u4e0a\u7684\u4e8c\u7ef4\u7801\u622a\u56fe\u540e\u4ece\u76f8\u518c\u9009\u62e9\uff0c\u6216\u624b\u52a8\u8f93\u5165\u914d\u5bf9\u7801\u3002", "Pu\u00f2 fare uno screenshot del codice QR sul computer e sceglierlo dalla galleria, oppure inserire manualmente il codice di abbinamento.");
        Pair text423 = TuplesKt.to("\u4e5f\u53ef\u4ee5\u5230\u7cfb\u7edf\u8bbe\u7f6e\u91cc\u4e3a\u5c0f\u9762\u5f00\u542f\u6444\u50cf\u5934\u6743\u9650\u3002", "Pu\u00f2 anche abilitare il permesso per la fotocamera di CalmRound nelle impostazioni di sistema.");
        // Scanner buttons: grant again, open system settings, retry camera, close scanner, torch
        // off and on, the aiming hint, and pick from the gallery.
        Pair text424 = TuplesKt.to("\u91cd\u65b0\u6388\u6743", "Concedi di nuovo");
        Pair text425 = TuplesKt.to("\u53bb\u7cfb\u7edf\u8bbe\u7f6e\u5f00\u542f", "Apri impostazioni di sistema");
        Pair text426 = TuplesKt.to("\u91cd\u8bd5\u6253\u5f00\u6444\u50cf\u5934", "Riprova fotocamera");
        Pair text427 = TuplesKt.to("\u5173\u95ed\u626b\u7801", "Chiudi scanner");
        Pair text428 = TuplesKt.to("\u5173\u95ed\u624b\u7535\u7b52", "Spegni torcia");
        Pair text429 = TuplesKt.to("\u6253\u5f00\u624b\u7535\u7b52", "Accendi torcia");
        Pair text430 = TuplesKt.to("\u5bf9\u51c6\u7535\u8111\u7aef\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\u91cc\u7684\u4e8c\u7ef4\u7801", "Inquadri il codice QR in \u201cRisposte sul telefono\u201d sul computer");
        Pair text431 = TuplesKt.to("\u4ece\u76f8\u518c\u9009", "Scegli dalla galleria");
        // Update-metadata checks that can fail: incomplete information, URL rejected by the safety
        // check, and checksum missing.
        Pair text432 = TuplesKt.to("\u66f4\u65b0\u4fe1\u606f\u4e0d\u5b8c\u6574\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Le informazioni di aggiornamento sono incomplete. Riprovi pi\u00f9 tardi.");
        Pair text433 = TuplesKt.to("\u66f4\u65b0\u5730\u5740\u672a\u901a\u8fc7\u5b89\u5168\u68c0\u67e5", "L\u2019URL di aggiornamento non ha superato il controllo di sicurezza");
        Pair text434 = TuplesKt.to("\u66f4\u65b0\u4fe1\u606f\u7f3a\u5c11\u6821\u9a8c\u503c", "Manca il checksum nelle informazioni di aggiornamento");
        // Viewer controls and status: hide and show controls, waiting for the AI, back to the
        // latest answer, end and start of the list, and the computer produced nothing.
        Pair text435 = TuplesKt.to("\u6536\u8d77\u64cd\u4f5c\u6309\u94ae", "Nascondi controlli");
        Pair text436 = TuplesKt.to("\u663e\u793a\u64cd\u4f5c\u6309\u94ae", "Mostra controlli");
        Pair text437 = TuplesKt.to("\u7b49\u5f85 AI \u751f\u6210\u7b54\u6848...", "In attesa della risposta dell\u2019IA...");
        Pair text438 = TuplesKt.to("\u56de\u5230\u6700\u65b0\u56de\u7b54", "Torna all\u2019ultima risposta");
        Pair text439 = TuplesKt.to("\u5df2\u7ecf\u5230\u5e95\u4e86", "Fine elenco");
        Pair text440 = TuplesKt.to("\u5df2\u7ecf\u5230\u9876\u4e86", "Inizio elenco");
        Pair text441 = TuplesKt.to("\uff08\u7535\u8111\u7aef\u6ca1\u6709\u751f\u6210\u5185\u5bb9\uff09", "(Niente generato sul computer)");
        // Status of the Chinese side-by-side translation (in progress, failed), then copy latest
        // answer, disconnect computer and exit full screen.
        Pair text442 = TuplesKt.to("\u4e2d\u6587\u5bf9\u7167\uff1a\u7ffb\u8bd1\u4e2d\u2026", "Traduzione cinese: in corso\u2026");
        Pair text443 = TuplesKt.to("\u4e2d\u6587\u5bf9\u7167\uff1a\u7ffb\u8bd1\u5931\u8d25", "Traduzione cinese: non riuscita");
        Pair text444 = TuplesKt.to("\u590d\u5236\u6700\u65b0\u56de\u7b54", "Copia l\u2019ultima risposta");
        Pair text445 = TuplesKt.to("\u65ad\u5f00\u7535\u8111", "Scollega computer");
        Pair text446 = TuplesKt.to("\u9000\u51fa\u5168\u5c4f", "Esci da schermo intero");
        // Compact link states for the viewer header. text447 reuses the Italian of text102 from a
        // different, shorter source string.
        Pair text447 = TuplesKt.to("\u5df2\u8fde\u63a5 \u00b7 \u5c40\u57df\u7f51", "Connesso \u00b7 Rete locale");
        Pair text448 = TuplesKt.to("\u7b49\u7535\u8111\u4e0a\u7ebf", "In attesa del computer");
        Pair text449 = TuplesKt.to("\u6b63\u5728\u91cd\u8fde", "Riconnessione");
        Pair text450 = TuplesKt.to("\u6b63\u5728\u8fde\u63a5\u7535\u8111", "Connessione al computer");
        Pair text451 = TuplesKt.to("\u5df2\u65ad\u5f00", "Disconnesso");
        // Three status lines start with an emoji stored as a surrogate pair of two escapes. The
        // same pair must stay first in both arguments, or the Italian line loses or mangles its
        // icon.
        Pair text452 = TuplesKt.to("\ud83d\udcdd \u7f16\u7a0b\u9898\u4f5c\u7b54\u4e2d...", "\ud83d\udcdd Scrittura del codice...");
        Pair text453 = TuplesKt.to("\ud83e\udd16 \u6b63\u5728\u751f\u6210...", "\ud83e\udd16 Generazione...");
        // Font size controls, then speaker and section labels: candidate, conversation, AI answer,
        // and the AI-generated notice.
        Pair text454 = TuplesKt.to("\u7f29\u5c0f\u5b57\u53f7", "Testo pi\u00f9 piccolo");
        Pair text455 = TuplesKt.to("\u653e\u5927\u5b57\u53f7", "Testo pi\u00f9 grande");
        Pair text456 = TuplesKt.to("\ud83e\udd16 AI \u6b63\u5728\u751f\u6210\u7b54\u6848...", "\ud83e\udd16 L\u2019IA sta scrivendo la risposta...");
        Pair text457 = TuplesKt.to("\u9762\u8bd5\u8005", "Candidato");
        Pair text458 = TuplesKt.to("\u5bf9\u8bdd", "Conversazione");
        Pair text459 = TuplesKt.to("AI\u7b54\u6848", "Risposta IA");
        Pair text460 = TuplesKt.to("\u5185\u5bb9\u7531 AI \u751f\u6210", "Generato dall\u2019IA");
        // Code block controls: code label, word wrap, horizontal scroll and copy.
        Pair text461 = TuplesKt.to("\u4ee3\u7801", "Codice");
        Pair text462 = TuplesKt.to("\u81ea\u52a8\u6362\u884c", "A capo automatico");
        Pair text463 = TuplesKt.to("\u6a2a\u5411\u67e5\u770b", "Scorrimento orizzontale");
        Pair text464 = TuplesKt.to("\u590d\u5236", "Copia");
        // Disconnect confirmation, its consequences text (computer answers stop and reconnecting
        // takes one tap), and the disconnect and keep-viewing buttons.
        Pair text465 = TuplesKt.to("\u65ad\u5f00\u7535\u8111\uff1f", "Scollegare il computer?");
        Pair text466 = TuplesKt.to("\u65ad\u5f00\u540e\u4e0d\u518d\u63a5\u6536\u7535\u8111\u7684\u7b54\u6848\u3002\u4e4b\u540e\u53ef\u4ee5\u4e00\u952e\u91cd\u65b0\u8fde\u63a5\u8fd9\u53f0\u7535\u8111\u3002", "Non ricever\u00e0 pi\u00f9 le risposte dal computer. Potr\u00e0 ricollegarsi con un tocco.");
        Pair text467 = TuplesKt.to("\u65ad\u5f00", "Scollega");
        Pair text468 = TuplesKt.to("\u7ee7\u7eed\u770b\u7b54\u6848", "Continua a vedere le risposte");
        // Pairing intro. text470 contains one line break at the same place in both arguments,
        // splitting the how-to sentence from the no-login, no-extra-cost, no-shared-Wi-Fi line.
        Pair text469 = TuplesKt.to("\u5728\u624b\u673a\u4e0a\u770b\u7535\u8111\u7684\u7b54\u6848", "Vedi le risposte del computer sul telefono");
        Pair text470 = TuplesKt.to("\u7535\u8111\u7aef\u5c55\u5f00\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\uff0c\u7528\u624b\u673a\u626b\u4e00\u4e0b\u4e8c\u7ef4\u7801\u5c31\u8fde\u4e0a\u3002\n\u514d\u767b\u5f55\u3001\u4e0d\u989d\u5916\u8ba1\u8d39\uff0c\u624b\u673a\u548c\u7535\u8111\u4e0d\u5fc5\u8fde\u540c\u4e00\u4e2a Wi-Fi\u3002", "Sul computer apra \u201cRisposte sul telefono\u201d e scansioni il codice QR con il telefono: la connessione \u00e8 immediata.\nNessun accesso, nessun costo aggiuntivo e non serve la stessa rete Wi-Fi.");
        Pair text471 = TuplesKt.to("\u626b\u7801\u8fde\u63a5\u7535\u8111", "Scansiona per collegare il computer");
        // The pairing code is six characters long in text472, text473, text476, text491 and
        // text624. text490 says these are the six characters after "/m/" in the link, which is why
        // a full pasted link is also accepted.
        Pair text472 = TuplesKt.to("\u626b\u4e0d\u4e86\uff1f\u624b\u52a8\u8f93\u5165 6 \u4f4d\u914d\u5bf9\u7801", "Non riesce a scansionare? Inserisca il codice di abbinamento di 6 caratteri.");
        Pair text473 = TuplesKt.to("\u770b\u7535\u8111\u7aef\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\u4e8c\u7ef4\u7801\u65c1\u8fb9\u7684 6 \u4f4d\u914d\u5bf9\u7801\uff1b\u4e5f\u53ef\u4ee5\u76f4\u63a5\u7c98\u8d34\u6574\u6761\u94fe\u63a5\u3002", "Cerchi il codice di abbinamento di 6 caratteri accanto al codice QR \u00abVedi risposte sul telefono\u00bb sul computer; pu\u00f2 anche incollare il link completo.");
        Pair text474 = TuplesKt.to("\u4e8c\u7ef4\u7801\u5728\u54ea\uff1f", "Dov\u2019\u00e8 il codice QR?");
        Pair text475 = TuplesKt.to("\u5728\u7535\u8111\u5c0f\u9762\u7684\u4e3b\u754c\u9762\u70b9\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\uff0c\u4e8c\u7ef4\u7801\u5c31\u4f1a\u663e\u793a\u51fa\u6765\u3002", "Nella schermata principale di CalmRound sul computer tocca \u00abRisposte sul telefono\u00bb: compare il codice QR.");
        Pair text476 = TuplesKt.to("\u626b\u4e0d\u4e86\u5c31\u8f93\u65c1\u8fb9\u7684 6 \u4f4d\u914d\u5bf9\u7801\uff1b\u8fde\u4e0d\u4e0a\u65f6\u91cd\u65b0\u626b\u4e00\u6b21\u5373\u53ef\u3002", "Non riesci a scansionare? Digita i 6 caratteri accanto. Se non si collega, scansiona di nuovo.");
        // No computer prompt, back to this interview, connected and waiting for the computer's
        // answer, and the hint that answers appear here live.
        Pair text477 = TuplesKt.to("\u6ca1\u6709\u7535\u8111\uff1f", "Non ha un computer?");
        Pair text478 = TuplesKt.to("\u56de\u5230\u672c\u573a", "Torna a questo colloquio");
        Pair text479 = TuplesKt.to("\u5df2\u8fde\u4e0a\u7535\u8111\uff0c\u7b49\u7535\u8111\u7aef\u51fa\u7b54\u6848", "Connesso. In attesa della risposta del computer.");
        Pair text480 = TuplesKt.to("\u8fde\u4e0a\u540e\uff0c\u7535\u8111\u751f\u6210\u7684\u7b54\u6848\u4f1a\u5b9e\u65f6\u663e\u793a\u5728\u8fd9\u91cc", "Le risposte del computer compaiono qui in tempo reale.");
        // Keep-screen-on hint, the interviewer prefixes (plain and "is saying"), and the rescan
        // notice shown when the computer generates a new code.
        Pair text481 = TuplesKt.to("\u624b\u673a\u4f1a\u4fdd\u6301\u4eae\u5c4f\uff0c\u53ef\u4ee5\u628a\u5b83\u7acb\u5728\u663e\u793a\u5668\u65c1\u8fb9\u3002", "Lo schermo resta acceso. Pu\u00f2 appoggiare il telefono in verticale accanto al monitor.");
        Pair text482 = TuplesKt.to("\u9762\u8bd5\u5b98\uff1a", "Intervistatore:");
        Pair text483 = TuplesKt.to("\u9762\u8bd5\u5b98\u6b63\u5728\u8bf4\uff1a", "L\u2019intervistatore sta dicendo:");
        Pair text484 = TuplesKt.to("\u7535\u8111\u91cd\u65b0\u5c55\u5f00\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\u4f1a\u6362\u65b0\u914d\u5bf9\u7801\uff0c\u8bf7\u91cd\u65b0\u626b\u7801", "Il computer ha generato un nuovo codice. Scansioni di nuovo.");
        Pair text485 = TuplesKt.to("\u91cd\u65b0\u626b\u7801", "Scansiona di nuovo");
        // Note that nothing arrives while disconnected, retry now, full-screen reading, and the
        // code entry dialog labels with the connect button.
        Pair text486 = TuplesKt.to("\u65ad\u5f00\u671f\u95f4\uff0c\u7535\u8111\u4e0a\u7684\u7ffb\u9875\u548c\u65b0\u7b54\u6848\u90fd\u6536\u4e0d\u5230", "Mentre \u00e8 scollegato non arrivano n\u00e9 i cambi pagina n\u00e9 le nuove risposte.");
        Pair text487 = TuplesKt.to("\u7acb\u5373\u91cd\u8bd5", "Riprova ora");
        Pair text488 = TuplesKt.to("\u5168\u5c4f\u9605\u8bfb", "Lettura a schermo intero");
        Pair text489 = TuplesKt.to("\u8f93\u5165\u914d\u5bf9\u7801", "Inserisci codice di abbinamento");
        Pair text490 = TuplesKt.to("\u7535\u8111\u7aef\u4e8c\u7ef4\u7801\u65c1\u94fe\u63a5\u91cc\u300c/m/\u300d\u540e\u9762\u7684 6 \u4f4d\u5b57\u6bcd\u6570\u5b57\uff1b\u4e5f\u53ef\u4ee5\u76f4\u63a5\u7c98\u8d34\u6574\u6761\u94fe\u63a5\u3002", "Il codice QR sul computer sono i 6 caratteri dopo \u00ab/m/\u00bb nell'indirizzo; pu\u00f2 anche incollare il link.");
        Pair text491 = TuplesKt.to("6 \u4f4d\u914d\u5bf9\u7801", "Codice di abbinamento di 6 caratteri");
        Pair text492 = TuplesKt.to("\u8fde\u63a5", "Connetti");
        // text493 covers "just now". Minutes and hours ago are handled by two messagePatterns
        // entries with one (\\d+) group each, whose templates are «{1} min fa» and «{1} h fa».
        Pair text493 = TuplesKt.to("\u521a\u521a", "Poco fa");
        // Email field label, support and refund policy links, interface language with an English
        // option, and the invalid-email message.
        Pair text494 = TuplesKt.to("\u90ae\u7bb1", "Indirizzo email");
        Pair text495 = TuplesKt.to("\u8054\u7cfb\u5ba2\u670d", "Contatta l\u2019assistenza");
        Pair text496 = TuplesKt.to("\u9000\u6b3e\u653f\u7b56", "Politica di rimborso");
        Pair text497 = TuplesKt.to("\u754c\u9762\u8bed\u8a00", "Lingua dell\u2019interfaccia");
        Pair text498 = TuplesKt.to("\u82f1\u6587\u754c\u9762", "English");
        Pair text499 = TuplesKt.to("\u8bf7\u8f93\u5165\u6709\u6548\u7684\u90ae\u7bb1", "Inserisca un indirizzo email valido.");
        // Checkout: payment page failed to open, loading plans, plans unavailable, purchase
        // succeeded with minutes credited, and the note that the balance refreshes after returning
        // from payment.
        Pair text500 = TuplesKt.to("\u6253\u5f00\u6536\u94f6\u53f0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile aprire la pagina di pagamento. Riprovi.");
        Pair text501 = TuplesKt.to("\u6b63\u5728\u8bfb\u53d6\u5957\u9910\u2026", "Caricamento dei piani\u2026");
        Pair text502 = TuplesKt.to("\u5957\u9910\u6682\u65f6\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "I piani non sono disponibili al momento. Riprovi.");
        Pair text503 = TuplesKt.to("\u8d2d\u4e70\u6210\u529f\uff0c\u989d\u5ea6\u5df2\u5230\u8d26", "Pagamento ricevuto. Minuti accreditati.");
        Pair text504 = TuplesKt.to("\u652f\u4ed8\u5b8c\u6210\u540e\u56de\u5230\u8fd9\u91cc\uff0c\u989d\u5ea6\u4f1a\u81ea\u52a8\u5237\u65b0", "Torni qui dopo il pagamento: il saldo si aggiorner\u00e0 automaticamente.");
        // Product kinds (minute packs and VIP day passes), the buy button, order and payment
        // progress states, order verification failure, and the balance label.
        Pair text505 = TuplesKt.to("\u5206\u949f\u5305", "Pacchetti di minuti");
        Pair text506 = TuplesKt.to("VIP \u5929\u6570\u5305", "Pass VIP a giorni");
        Pair text507 = TuplesKt.to("\u8d2d\u4e70", "Acquista");
        Pair text508 = TuplesKt.to("\u521b\u5efa\u8ba2\u5355\u2026", "Creazione dell\u2019ordine\u2026");
        Pair text509 = TuplesKt.to("\u7b49\u5f85\u652f\u4ed8\u2026", "In attesa del pagamento\u2026");
        Pair text510 = TuplesKt.to("\u8ba2\u5355\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u5728\u8d26\u6237\u9875\u5237\u65b0", "Impossibile verificare l\u2019ordine. Aggiorni pi\u00f9 tardi nella pagina Account.");
        Pair text511 = TuplesKt.to("\u4f59\u989d", "Saldo");
        // Login request rejections: invalid number, temporarily limited network, disabled number,
        // invalid fixed-code setup, test-number verification not configured, and the daily send
        // limit for a number.
        Pair text512 = TuplesKt.to("\u8bf7\u8f93\u5165\u6709\u6548\u7684\u624b\u673a\u53f7", "Inserisca un numero di telefono valido.");
        Pair text513 = TuplesKt.to("\u6b64\u7f51\u7edc\u5df2\u88ab\u4e34\u65f6\u9650\u5236\u8bbf\u95ee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Questa rete \u00e8 temporaneamente limitata. Riprovi pi\u00f9 tardi.");
        Pair text514 = TuplesKt.to("\u8be5\u767b\u5f55\u53f7\u7801\u5df2\u505c\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", "Questo numero di accesso \u00e8 stato disattivato. Contatti l\u2019assistenza.");
        Pair text515 = TuplesKt.to("\u8be5\u767b\u5f55\u53f7\u7801\u7684\u56fa\u5b9a\u9a8c\u8bc1\u7801\u914d\u7f6e\u65e0\u6548\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", "La configurazione per l\u2019accesso con questo numero non \u00e8 valida. Contatti l\u2019assistenza.");
        Pair text516 = TuplesKt.to("\u6d4b\u8bd5\u53f7\u7801\u9a8c\u8bc1\u7801\u5c1a\u672a\u914d\u7f6e", "La verifica del numero di prova non \u00e8 configurata.");
        Pair text517 = TuplesKt.to("\u8be5\u53f7\u7801\u4eca\u65e5\u9a8c\u8bc1\u7801\u53d1\u9001\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u660e\u5929\u518d\u8bd5", "Questo numero ha raggiunto il limite di codici per oggi. Riprovi domani.");
        Pair text518 = TuplesKt.to("\u53d1\u9001\u9a8c\u8bc1\u7801\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile inviare il codice. Riprovi pi\u00f9 tardi.");
        // The 10-minute waits in text519 and text524 are literal numbers in both arguments. Next
        // come the overall daily limit, the 6-digit requirement and the missing device
        // fingerprint.
        Pair text519 = TuplesKt.to("\u53d1\u9001\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7 10 \u5206\u949f\u540e\u518d\u8bd5", "Troppe richieste. Riprovi tra 10 minuti.");
        Pair text520 = TuplesKt.to("\u4eca\u65e5\u9a8c\u8bc1\u7801\u53d1\u9001\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u8bf7\u660e\u5929\u518d\u8bd5", "Il limite di codici per oggi \u00e8 stato raggiunto. Riprovi domani.");
        Pair text521 = TuplesKt.to("\u8bf7\u8f93\u5165 6 \u4f4d\u9a8c\u8bc1\u7801", "Inserisca il codice di 6 cifre.");
        Pair text522 = TuplesKt.to("\u8bbe\u5907\u6307\u7eb9\u4e0d\u80fd\u4e3a\u7a7a", "L\u2019impronta del dispositivo \u00e8 assente.");
        // Code checks in order: device limited, too many wrong codes, code not requested, code
        // already used, and code expired. The used and expired cases both ask the user to request
        // a new one.
        Pair text523 = TuplesKt.to("\u6b64\u8bbe\u5907\u5df2\u88ab\u4e34\u65f6\u9650\u5236\u8bbf\u95ee\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", "Questo dispositivo \u00e8 temporaneamente limitato. Contatti l\u2019assistenza.");
        Pair text524 = TuplesKt.to("\u9a8c\u8bc1\u7801\u9519\u8bef\u6b21\u6570\u8fc7\u591a\uff0c\u8bf7 10 \u5206\u949f\u540e\u91cd\u8bd5", "Troppi codici errati. Riprovi tra 10 minuti.");
        Pair text525 = TuplesKt.to("\u8bf7\u5148\u83b7\u53d6\u9a8c\u8bc1\u7801", "Richieda prima un codice.");
        Pair text526 = TuplesKt.to("\u9a8c\u8bc1\u7801\u5df2\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6", "Questo codice \u00e8 gi\u00e0 stato usato. Ne richieda uno nuovo.");
        Pair text527 = TuplesKt.to("\u9a8c\u8bc1\u7801\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6", "Questo codice \u00e8 scaduto. Ne richieda uno nuovo.");
        // Login failure, account not found, account info failed to load, token login expired,
        // generic retry later, and account disabled.
        Pair text528 = TuplesKt.to("\u767b\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Accesso non riuscito. Riprovi pi\u00f9 tardi.");
        Pair text529 = TuplesKt.to("\u7528\u6237\u4e0d\u5b58\u5728", "Account non trovato.");
        Pair text530 = TuplesKt.to("\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25", "Impossibile caricare le informazioni dell\u2019account.");
        Pair text531 = TuplesKt.to("\u767b\u5f55\u51ed\u8bc1\u5df2\u5931\u6548\uff0c\u8bf7\u7528\u624b\u673a\u53f7\u9a8c\u8bc1\u7801\u767b\u5f55", "Sessione scaduta. Acceda di nuovo con il codice di verifica.");
        Pair text532 = TuplesKt.to("\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Riprovi pi\u00f9 tardi.");
        Pair text533 = TuplesKt.to("\u8d26\u53f7\u5df2\u88ab\u7981\u7528\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", "Questo account \u00e8 disabilitato. Contatti l\u2019assistenza.");
        // Billing rejections: insufficient minutes, session ended, creation and reporting
        // failures, balance check and fetch failures, mismatched session mode or account, price
        // changed, and refund in progress freezing the account.
        Pair text534 = TuplesKt.to("\u70b9\u6570\u4e0d\u8db3\uff0c\u8bf7\u8d2d\u4e70\u70b9\u6570\u5305\u6216\u5347\u7ea7 VIP", "Minuti insufficienti. Acquisti un pacchetto di minuti o passi a VIP.");
        Pair text535 = TuplesKt.to("\u8ba1\u8d39\u4f1a\u8bdd\u5df2\u7ed3\u675f\uff0c\u8bf7\u91cd\u65b0\u5f00\u59cb\u9762\u8bd5", "Questa sessione di fatturazione \u00e8 terminata. Avvii di nuovo il colloquio.");
        Pair text536 = TuplesKt.to("\u8ba1\u8d39\u4f1a\u8bdd\u521b\u5efa\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile avviare la fatturazione. Riprovi pi\u00f9 tardi.");
        Pair text537 = TuplesKt.to("\u5fc3\u8df3\u4e0a\u62a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile segnalare la fatturazione. Riprovi pi\u00f9 tardi.");
        Pair text538 = TuplesKt.to("\u4f59\u989d\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile verificare il saldo. Riprovi pi\u00f9 tardi.");
        Pair text539 = TuplesKt.to("\u67e5\u8be2\u4f59\u989d\u5931\u8d25", "Impossibile caricare il saldo.");
        Pair text540 = TuplesKt.to("\u8ba1\u8d39\u4f1a\u8bdd\u6a21\u5f0f\u4e0d\u4e00\u81f4", "Modalit\u00e0 della sessione di fatturazione non corrispondente.");
        Pair text541 = TuplesKt.to("\u8ba1\u8d39\u4f1a\u8bdd\u5f52\u5c5e\u4e0d\u4e00\u81f4", "Account della sessione di fatturazione non corrispondente.");
        Pair text542 = TuplesKt.to("\u53cc\u5f15\u64ce\u4ef7\u683c\u5df2\u53d8\u5316\uff0c\u8bf7\u66f4\u65b0\u8f6f\u4ef6\u540e\u91cd\u8bd5", "Il prezzo \u00e8 cambiato. Aggiorni l\u2019app e riprovi.");
        Pair text543 = TuplesKt.to("\u9000\u6b3e\u7533\u8bf7\u5904\u7406\u4e2d\uff0c\u8d26\u6237\u6743\u76ca\u5df2\u6682\u65f6\u51bb\u7ed3\uff1b\u5982\u9700\u7ee7\u7eed\u4f7f\u7528\uff0c\u8bf7\u5148\u8054\u7cfb\u9000\u6b3e\u4e13\u5458\u64a4\u9500\u7533\u8bf7", "Una richiesta di rimborso \u00e8 in corso e l\u2019account \u00e8 temporaneamente bloccato. Per continuare, contatti l\u2019assistenza rimborsi per ritirarla.");
        // Availability of live transcription and assistance: service unavailable, capacity full,
        // and the free daily transcription quota used up.
        Pair text544 = TuplesKt.to("\u5b9e\u65f6\u8f6c\u5199\u6682\u65f6\u4e0d\u53ef\u7528", "La trascrizione in tempo reale non \u00e8 disponibile al momento.");
        Pair text545 = TuplesKt.to("\u5f53\u524d\u4f7f\u7528\u4eba\u6570\u5df2\u6ee1\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", "Troppe persone stanno usando il servizio. Riprovi tra poco.");
        Pair text546 = TuplesKt.to("\u4eca\u5929\u7684\u514d\u8d39\u8f6c\u5199\u6b21\u6570\u7528\u5b8c\u4e86\u3002\u767b\u5f55\u5e76\u5145\u503c\u540e\u53ef\u7ee7\u7eed\u4f7f\u7528\uff0c\u6216\u4e0b\u8f7d\u5ba2\u6237\u7aef\u3002", "Il limite gratuito di trascrizione di oggi \u00e8 esaurito. Acceda e ricarichi per continuare.");
        // text547 and text550 share the same opening escapes and differ only at the end. Both
        // require an interview started in the app with its billing session running, one before
        // asking a question and one before enabling the microphone.
        Pair text547 = TuplesKt.to("\u8bf7\u5148\u4ece\u5e94\u7528\u5185\u5f00\u59cb\u9762\u8bd5\u5e76\u4fdd\u6301\u8ba1\u65f6\u4f1a\u8bdd\u8fdb\u884c\uff0c\u518d\u63d0\u95ee", "Avvii prima un colloquio nell\u2019app e mantenga attiva la sessione di fatturazione, poi ponga la domanda.");
        Pair text548 = TuplesKt.to("\u5b9e\u65f6\u8f85\u52a9\u6682\u65f6\u4e0d\u53ef\u7528", "L\u2019assistenza in tempo reale non \u00e8 disponibile al momento.");
        // Question input needs at least 2 characters or an attached question image. Then come the
        // direct-transcription restrictions (phone app only, logged-in account with minutes) and
        // the credential exchange failure.
        Pair text549 = TuplesKt.to("\u95ee\u9898\u81f3\u5c11\u9700\u8981 2 \u4e2a\u5b57\uff0c\u6216\u8005\u8bf7\u4e0a\u4f20\u4e00\u5f20\u9898\u76ee\u56fe\u7247", "Inserisca almeno 2 caratteri oppure carichi la foto di una domanda.");
        Pair text550 = TuplesKt.to("\u8bf7\u5148\u4ece\u5e94\u7528\u5185\u5f00\u59cb\u9762\u8bd5\u5e76\u4fdd\u6301\u8ba1\u65f6\u4f1a\u8bdd\u8fdb\u884c\uff0c\u518d\u5f00\u542f\u9ea6\u514b\u98ce", "Avvii prima un colloquio nell\u2019app e mantenga attiva la sessione di fatturazione, poi attivi il microfono.");
        Pair text551 = TuplesKt.to("\u76f4\u8fde\u8f6c\u5199\u4ec5\u4f9b\u624b\u673a\u7aef\u4f7f\u7528", "La trascrizione diretta \u00e8 disponibile solo nell\u2019app per telefono.");
        Pair text552 = TuplesKt.to("\u76f4\u8fde\u8f6c\u5199\u9700\u8981\u6709\u4f59\u989d\u7684\u767b\u5f55\u8d26\u53f7\uff0c\u8bf7\u5145\u503c\u540e\u91cd\u8bd5", "La trascrizione diretta richiede un account con accesso e minuti disponibili. Ricarichi e riprovi.");
        Pair text553 = TuplesKt.to("\u8f6c\u5199\u51ed\u8bc1\u6362\u53d6\u5931\u8d25\uff1a\u8fde\u4e0d\u4e0a\u51ed\u8bc1\u670d\u52a1\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", "Impossibile ottenere le credenziali per la trascrizione. Riprovi pi\u00f9 tardi.");
        // Support chat: header, empty state, input hint, send and sending, send and load failures,
        // login required, and a closed conversation that reopens when a message is sent.
        Pair text554 = TuplesKt.to("\u76f4\u63a5\u5728\u8fd9\u91cc\u548c\u5ba2\u670d\u5bf9\u8bdd", "Parli con l\u2019assistenza direttamente qui");
        Pair text555 = TuplesKt.to("\u8fd8\u6ca1\u6709\u6d88\u606f\uff0c\u76f4\u63a5\u7559\u8a00\u5373\u53ef\uff0c\u5ba2\u670d\u4f1a\u5728\u8fd9\u91cc\u56de\u590d\u3002", "Nessun messaggio. Lasci un messaggio e Le risponderemo qui.");
        Pair text556 = TuplesKt.to("\u8f93\u5165\u4f60\u7684\u95ee\u9898\u2026", "Scriva il Suo messaggio\u2026");
        Pair text557 = TuplesKt.to("\u53d1\u9001", "Invia");
        Pair text558 = TuplesKt.to("\u53d1\u9001\u4e2d\u2026", "Invio\u2026");
        Pair text559 = TuplesKt.to("\u53d1\u9001\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Invio non riuscito. Riprovi.");
        Pair text560 = TuplesKt.to("\u804a\u5929\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Impossibile caricare la chat. Riprovi.");
        Pair text561 = TuplesKt.to("\u767b\u5f55\u540e\u624d\u80fd\u8054\u7cfb\u5728\u7ebf\u5ba2\u670d\u3002", "Acceda per chattare con l\u2019assistenza.");
        Pair text562 = TuplesKt.to("\u4f1a\u8bdd\u5df2\u7ed3\u675f\uff0c\u53d1\u9001\u6d88\u606f\u4f1a\u91cd\u65b0\u6253\u5f00\u3002", "Questa conversazione \u00e8 stata chiusa. Inviando un messaggio verr\u00e0 riaperta.");
        // Attachment controls and checks: add photo or file, remove, reading, the 8 MB cap, empty
        // file, accepted types, image and upload failures, and a fallback email line whose address
        // appears verbatim in both arguments.
        Pair text563 = TuplesKt.to("\u6dfb\u52a0\u56fe\u7247", "Aggiungi foto");
        Pair text564 = TuplesKt.to("\u6dfb\u52a0\u6587\u4ef6", "Aggiungi file");
        Pair text565 = TuplesKt.to("\u79fb\u9664\u9644\u4ef6", "Rimuovi allegato");
        Pair text566 = TuplesKt.to("\u6b63\u5728\u8bfb\u53d6\u6587\u4ef6\u2026", "Lettura del file\u2026");
        Pair text567 = TuplesKt.to("\u6587\u4ef6\u4e0d\u80fd\u8d85\u8fc7 8MB", "Il file non pu\u00f2 superare 8 MB.");
        Pair text568 = TuplesKt.to("\u6587\u4ef6\u4e3a\u7a7a", "Il file \u00e8 vuoto.");
        Pair text569 = TuplesKt.to("\u8bf7\u9009\u62e9\u56fe\u7247\u3001PDF\u3001Word\u3001Excel\u3001\u6587\u672c\u6216 ZIP \u6587\u4ef6\u3002", "Scelga un\u2019immagine, un PDF, un file Word, Excel, di testo o ZIP.");
        Pair text570 = TuplesKt.to("\u56fe\u7247\u52a0\u8f7d\u5931\u8d25", "Impossibile caricare l\u2019immagine.");
        Pair text571 = TuplesKt.to("\u9644\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002", "Impossibile caricare l\u2019allegato. Riprovi.");
        Pair text572 = TuplesKt.to("\u9700\u8981\u4eba\u5de5\u5904\u7406\u65f6\u4e5f\u53ef\u4ee5\u53d1\u90ae\u4ef6\u5230 support@helpdesk.example", "Pu\u00f2 anche scrivere un\u2019email a support@helpdesk.example.");
        // Interview profile picker: label, choose, edit, end this interview, and edit profile with
        // résumé and job description. text578 states that only one profile is active at a time and
        // that switching keeps the records.
        Pair text573 = TuplesKt.to("\u9762\u8bd5\u8d44\u6599", "Profilo del colloquio");
        Pair text574 = TuplesKt.to("\u9009\u62e9\u9762\u8bd5\u8d44\u6599", "Scegli il profilo del colloquio");
        Pair text575 = TuplesKt.to("\u7f16\u8f91", "Modifica");
        Pair text576 = TuplesKt.to("\u7ed3\u675f\u672c\u573a\u9762\u8bd5", "Termina questo colloquio");
        Pair text577 = TuplesKt.to("\u7f16\u8f91\u9762\u8bd5\u8d44\u6599\uff08\u7b80\u5386 / JD\uff09\u2026", "Modifica profilo del colloquio (curriculum / descrizione della posizione)\u2026");
        Pair text578 = TuplesKt.to("\u56de\u7b54\u4f1a\u53c2\u8003\u8fd9\u91cc\u7684\u7b80\u5386\u548c\u5c97\u4f4d\u63cf\u8ff0\u3002\u540c\u4e00\u65f6\u95f4\u53ea\u7528\u4e00\u4efd\u8d44\u6599\u9762\u8bd5\uff0c\u5207\u6362\u8d44\u6599\u4e0d\u4f1a\u4e22\u6389\u8bb0\u5f55\u3002", "Le risposte usano il curriculum e la descrizione della posizione presenti qui. \u00c8 attivo un solo profilo alla volta; cambiando profilo i registri restano.");
        // Overlay label, saved badge, knowledge editor titles, and import hints describing the two
        // entry kinds: Q&A matched by question, and background material used as context.
        Pair text579 = TuplesKt.to("\u60ac\u6d6e\u7a97", "Overlay");
        Pair text580 = TuplesKt.to("\u5df2\u6536\u85cf", "Salvata");
        Pair text581 = TuplesKt.to("\u65b0\u589e\u77e5\u8bc6", "Aggiungi conoscenza");
        Pair text582 = TuplesKt.to("\u7f16\u8f91\u77e5\u8bc6", "Modifica conoscenza");
        Pair text583 = TuplesKt.to("\u5bfc\u5165\u4e00\u4efd\u7b80\u5386\u3001JD \u6216\u5e38\u89c1\u95ee\u7b54\uff0cAI \u56de\u7b54\u65f6\u4f1a\u4f18\u5148\u53c2\u8003\u3002", "Importi un curriculum, una descrizione della posizione o delle domande frequenti: le risposte dell\u2019IA useranno questi contenuti come riferimento prioritario.");
        Pair text584 = TuplesKt.to("\u4e00\u95ee\u4e00\u7b54\uff1a\u9762\u8bd5\u65f6\u6309\u95ee\u9898\u5339\u914d\uff0c\u9002\u5408\u6574\u7406\u5e38\u89c1\u9898\u3002", "Domande e risposte: abbinate per domanda durante il colloquio. Ideale per le domande frequenti.");
        Pair text585 = TuplesKt.to("\u7b80\u5386\u3001JD\u3001\u9879\u76ee\u8d44\u6599\uff1a\u56de\u7b54\u65f6\u4f5c\u4e3a\u80cc\u666f\u53c2\u8003\u3002", "Curriculum, descrizione della posizione o materiale di progetto: usati come contesto per le risposte.");
        // File import control. text587 states the TXT/Markdown types and the 20,000-character
        // limit, separated by a middle dot. Then come the choose-file label, the paste hint and
        // the over-limit save error, which repeats the same figure.
        Pair text586 = TuplesKt.to("\u4ece\u6587\u4ef6\u5bfc\u5165", "Importa da file");
        Pair text587 = TuplesKt.to("TXT / Markdown \u00b7 \u6700\u957f 2 \u4e07\u5b57", "TXT / Markdown \u00b7 fino a 20.000 caratteri");
        Pair text588 = TuplesKt.to("\u9009\u62e9\u6587\u4ef6", "Scegli file");
        Pair text589 = TuplesKt.to("\u652f\u6301\u76f4\u63a5\u7c98\u8d34\uff0c\u4e5f\u53ef\u4ee5\u4ece\u6587\u4ef6\u5bfc\u5165", "Incolli direttamente oppure importi da un file");
        Pair text590 = TuplesKt.to("\u8d85\u51fa 2 \u4e07\u5b57\uff0c\u8bf7\u5220\u51cf\u540e\u518d\u4fdd\u5b58", "Oltre 20.000 caratteri. Riduca il testo prima di salvare.");
        // Plan badges: recommended, best value and top tier.
        Pair text591 = TuplesKt.to("\u63a8\u8350", "Consigliato");
        Pair text592 = TuplesKt.to("\u6700\u8d85\u503c", "Miglior offerta");
        Pair text593 = TuplesKt.to("\u65d7\u8230", "Top di gamma");
        // Texts for the ongoing transcription notification: channel name, title, and the hint to
        // tap back or stop from the notification.
        Pair text594 = TuplesKt.to("\u9762\u8bd5\u8bed\u97f3\u8bc6\u522b", "Riconoscimento vocale del colloquio");
        Pair text595 = TuplesKt.to("\u5c0f\u9762\u6b63\u5728\u8bc6\u522b\u9762\u8bd5\u8bed\u97f3", "CalmRound sta trascrivendo l\u2019audio del colloquio");
        Pair text596 = TuplesKt.to("\u70b9\u51fb\u8fd4\u56de\u9762\u8bd5\u9875\uff0c\u6216\u4ece\u901a\u77e5\u505c\u6b62\u91c7\u97f3", "Tocchi per tornare al colloquio o interrompa l\u2019ascolto dalla notifica");
        // Default title for imported material, the viewer's overlay entry and its hint, and the
        // labels for turning tap-through on and off.
        Pair text597 = TuplesKt.to("\u5bfc\u5165\u7684\u8d44\u6599", "Materiale importato");
        Pair text598 = TuplesKt.to("\u5f00\u60ac\u6d6e\u7a97\u770b\u7b54\u6848", "Vedi le risposte nell\u2019overlay");
        Pair text599 = TuplesKt.to("\u5f00\u597d\u540e\u5207\u5230\u4f1a\u8bae\u8f6f\u4ef6\uff0c\u7b54\u6848\u6d6e\u5728\u4e0a\u9762", "Poi passa all\u2019app della riunione. Le risposte restano in primo piano.");
        Pair text600 = TuplesKt.to("\u5f00\u542f\u70b9\u51fb\u7a7f\u900f", "Lascia passare i tocchi");
        Pair text601 = TuplesKt.to("\u6062\u590d\u64cd\u4f5c\u60ac\u6d6e\u7a97", "Rendi di nuovo utilizzabile l\u2019overlay");
        // Device-specific permission paths for two phone makers, a generic fallback path, and
        // battery and background-run advice. The arrows between path steps are kept in both
        // arguments.
        Pair text602 = TuplesKt.to("\u5c0f\u7c73 / \u7ea2\u7c73\uff1a\u5728\u300c\u5e94\u7528\u6743\u9650\u300d\u91cc\u6253\u5f00\u300c\u663e\u793a\u60ac\u6d6e\u7a97\u300d\uff1b\u6709\u7684\u8fd8\u8981\u6253\u5f00\u300c\u540e\u53f0\u5f39\u51fa\u754c\u9762\u300d\u3002", "Xiaomi / Redmi: in Autorizzazioni app attivi \u00abMostra finestre pop-up\u00bb. Alcuni telefoni chiedono anche \u00abApri finestre in background\u00bb.");
        Pair text603 = TuplesKt.to("\u4e09\u661f\uff1a\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u7279\u6b8a\u8bbf\u95ee\u6743\u9650 \u2192 \u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\u3002", "Samsung: Impostazioni \u2192 Applicazioni \u2192 Accesso speciale \u2192 Mostra sopra le altre app.");
        Pair text604 = TuplesKt.to("\u6ca1\u76f4\u63a5\u8df3\u5230\u5f00\u5173\u7684\u8bdd\uff0c\u5230\u300c\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762 \u2192 \u6743\u9650\u300d\u91cc\u627e\u300c\u60ac\u6d6e\u7a97\u300d\u3002", "Se l\u2019interruttore non si apre direttamente, vada in Impostazioni \u2192 App \u2192 CalmRound \u2192 Autorizzazioni e cerchi \u00abFinestra mobile\u00bb.");
        // text605 and text606 differ only by the two trailing line breaks in text605, in the same
        // way as text115 and text116. They must stay two entries.
        Pair text605 = TuplesKt.to("\u9762\u8bd5\u4e2d\u522b\u8ba9\u7cfb\u7edf\u6e05\u6389\u5c0f\u9762\uff1a\u7701\u7535\u8bbe\u6210\u300c\u4e0d\u9650\u5236\u300d\uff0c\u5141\u8bb8\u81ea\u542f\u52a8\u6216\u540e\u53f0\u8fd0\u884c\u3002\n\n", "Perch\u00e9 il sistema non chiuda CalmRound durante il colloquio: batteria su \u00abSenza restrizioni\u00bb e consenta l\u2019avvio automatico o l\u2019esecuzione in background.\n\n");
        Pair text606 = TuplesKt.to("\u9762\u8bd5\u4e2d\u522b\u8ba9\u7cfb\u7edf\u6e05\u6389\u5c0f\u9762\uff1a\u7701\u7535\u8bbe\u6210\u300c\u4e0d\u9650\u5236\u300d\uff0c\u5141\u8bb8\u81ea\u542f\u52a8\u6216\u540e\u53f0\u8fd0\u884c\u3002", "Perch\u00e9 il sistema non chiuda CalmRound durante il colloquio: batteria su \u00abSenza restrizioni\u00bb e consenta l\u2019avvio automatico o l\u2019esecuzione in background.");
        // Meeting-on-this-phone tip. text608 quotes «Vedi le risposte nell’overlay», which is
        // text598's Italian, as the button to tap. text609 warns that the overlay shows as black
        // in a screen share.
        Pair text607 = TuplesKt.to("\u4f1a\u8bae\u5f00\u5728\u624b\u673a\u4e0a\uff1f", "Riunione su questo telefono?");
        Pair text608 = TuplesKt.to("\u624b\u673a\u5f00\u5916\u653e\uff0c\u653e\u5728\u7535\u8111\u8fb9\uff1b\u7535\u8111\u4e0a\u9009\u300c\u624b\u673a\u9762\u8bd5\u300d\uff0c\u626b\u7801\u8fde\u4e0a\u540e\u70b9\u300c\u5f00\u60ac\u6d6e\u7a97\u770b\u7b54\u6848\u300d\u3002", "Metti il telefono in vivavoce accanto al computer, scegli \u00abModalit\u00e0 telefono\u00bb, scansiona e tocca \u00abVedi le risposte nell\u2019overlay\u00bb.");
        Pair text609 = TuplesKt.to("\u522b\u5171\u4eab\u624b\u673a\u5c4f\u5e55\uff1a\u60ac\u6d6e\u7a97\u5728\u5171\u4eab\u753b\u9762\u91cc\u662f\u9ed1\u7684\uff0c\u5bf9\u65b9\u4f1a\u770b\u51fa\u6765\u3002", "Non condividere lo schermo del telefono: l\u2019overlay appare nero nella condivisione, e l\u2019altra parte se ne accorge.");
        // Keep-alive setting. The explanation says that turning it off removes the persistent
        // notification and may let the system drop the connection. Service and notification labels
        // follow.
        Pair text610 = TuplesKt.to("\u540e\u53f0\u4fdd\u6d3b", "Mantieni attivo in background");
        Pair text611 = TuplesKt.to("\u966a\u770b\u65f6\u4fdd\u6301\u540e\u53f0\u8fde\u63a5\uff0c\u907f\u514d\u5207\u5230\u4f1a\u8bae\u8f6f\u4ef6\u540e\u88ab\u7cfb\u7edf\u6e05\u7406\u3002\u5173\u95ed\u540e\u4e0d\u663e\u793a\u5e38\u9a7b\u901a\u77e5\uff0c\u8fde\u63a5\u53ef\u80fd\u4f1a\u88ab\u7cfb\u7edf\u4e2d\u65ad\u3002", "Mantiene attiva la connessione in background cos\u00ec che il sistema non la chiuda quando passi all'app di riunione. Se lo disattivi, non viene mostrata alcuna notifica permanente e la connessione pu\u00f2 interrompersi.");
        Pair text612 = TuplesKt.to("\u540e\u53f0\u670d\u52a1", "Servizio in background");
        Pair text613 = TuplesKt.to("\u5c0f\u9762\u52a9\u624b", "Assistente CalmRound");
        Pair text614 = TuplesKt.to("\u8bed\u97f3\u8f6c\u5199\u670d\u52a1\u8fd0\u884c\u4e2d", "Il servizio di trascrizione \u00e8 in esecuzione");
        Pair text615 = TuplesKt.to("\u6b63\u5728\u540e\u53f0\u8fd0\u884c", "In esecuzione in background");
        // Help for waiting on the computer: check the code and that the desktop app is open and
        // signed in. text618 notes that a wrong code keeps the phone waiting rather than failing.
        Pair text616 = TuplesKt.to("\u7b49\u4e0d\u5230\u7535\u8111\u7aef\uff1a\u8bf7\u786e\u8ba4\u914d\u5bf9\u7801\u6ca1\u8f93\u9519\uff0c\u4e14\u7535\u8111\u7aef\u5df2\u6253\u5f00\u5c0f\u9762\u5e76\u767b\u5f55\u3002", "Computer non trovato: controlla il codice di connessione e che CalmRound sia aperto e con accesso effettuato sul computer.");
        Pair text617 = TuplesKt.to("\u7535\u8111\u7aef\u6ca1\u6253\u5f00\u6216\u6ca1\u767b\u5f55\uff1f", "Computer non aperto o senza accesso?");
        Pair text618 = TuplesKt.to("\u5728\u7535\u8111\u4e0a\u6253\u5f00\u5c0f\u9762\u5e76\u767b\u5f55\uff0c\u70b9\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\uff1b\u914d\u5bf9\u7801\u8f93\u9519\u4e5f\u4f1a\u4e00\u76f4\u7b49\u5f85\u3002", "Apri CalmRound sul computer e accedi, poi tocca \u00abRisposte sul telefono\u00bb. Con un codice errato continuer\u00e0 ad attendere.");
        // Reset font size, and the scanning help text listing the gallery and manual-code
        // alternatives.
        Pair text619 = TuplesKt.to("\u6062\u590d\u9ed8\u8ba4\u5b57\u53f7", "Ripristina dimensione carattere");
        Pair text620 = TuplesKt.to("\u626b\u7801\u7528\u6765\u8bfb\u7535\u8111\u7aef\u300c\u624b\u673a\u770b\u7b54\u6848\u300d\u7684\u4e8c\u7ef4\u7801\uff1b\u4e5f\u53ef\u4ee5\u4ece\u76f8\u518c\u9009\u56fe\u6216\u624b\u52a8\u8f93\u5165\u914d\u5bf9\u7801\u3002", "La scansione legge il QR code \u00abRisposte sul telefono\u00bb sul computer. Puoi anche scegliere uno screenshot dalla galleria o digitare il codice.");
        // Pairing code verification states: checking, wrong format, expired, invalid (six
        // characters) and rate limited.
        Pair text621 = TuplesKt.to("\u6b63\u5728\u6838\u5bf9\u914d\u5bf9\u7801\u2026", "Verifica del codice di connessione\u2026");
        Pair text622 = TuplesKt.to("\u914d\u5bf9\u7801\u683c\u5f0f\u4e0d\u5bf9\uff0c\u8bf7\u6838\u5bf9\u540e\u518d\u8bd5", "Il codice di connessione non sembra corretto. Controllalo e riprova.");
        Pair text623 = TuplesKt.to("\u914d\u5bf9\u7801\u5df2\u8fc7\u671f\uff0c\u8bf7\u5728\u7535\u8111\u7aef\u91cd\u65b0\u5c55\u5f00\u300c\u624b\u673a\u770b\u7b54\u6848\u300d", "Il codice di connessione \u00e8 scaduto. Apri di nuovo \u00abRisposte sul telefono\u00bb sul computer.");
        Pair text624 = TuplesKt.to("\u914d\u5bf9\u7801\u65e0\u6548\uff0c\u8bf7\u6838\u5bf9\u7535\u8111\u7aef\u663e\u793a\u7684 6 \u4f4d\u7801", "Il codice di connessione non \u00e8 valido. Controlla il codice di 6 caratteri mostrato sul computer.");
        Pair text625 = TuplesKt.to("\u914d\u5bf9\u7801\u67e5\u8be2\u592a\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", "Troppi tentativi di connessione. Riprova tra poco.");
        // Help page entry (title, summary, open button, back), then the troubleshooting page title
        // and introduction.
        Pair text626 = TuplesKt.to("\u9047\u5230\u95ee\u9898\uff1f", "Serve aiuto?");
        Pair text627 = TuplesKt.to("\u5b89\u88c5\u88ab\u62e6\u3001\u76f8\u673a\u6216\u60ac\u6d6e\u7a97\u6743\u9650\u3001\u914d\u5bf9\u5931\u8d25\uff0c\u6309\u6b65\u9aa4\u6392\u67e5\u3002", "Installazione bloccata, permesso fotocamera o sovrapposizione mancante, oppure associazione non riuscita? Segui i passaggi.");
        Pair text628 = TuplesKt.to("\u67e5\u770b\u5b89\u88c5\u4e0e\u6743\u9650\u5e2e\u52a9", "Apri la guida su installazione e permessi");
        Pair text629 = TuplesKt.to("\u8fd4\u56de", "Indietro");
        Pair text630 = TuplesKt.to("\u5b89\u88c5\u4e0e\u6743\u9650\u5e2e\u52a9", "Guida installazione e permessi");
        Pair text631 = TuplesKt.to("\u6309\u4e0b\u9762\u7684\u6b65\u9aa4\u6392\u67e5\uff1b\u89e3\u51b3\u4e0d\u4e86\u518d\u8054\u7cfb\u5ba2\u670d\u3002", "Segui i passaggi qui sotto. Se non si risolve, contatta l'assistenza.");
        // Install-blocked help for one maker's protective install mode. text633 uses the same
        // numbered step markers in both arguments. text634 states which earlier builds can be
        // installed over and which must be uninstalled first, with the build numbers written into
        // both arguments.
        Pair text632 = TuplesKt.to("\u534e\u4e3a\u5e94\u7528\u5e02\u573a/\u7eaf\u51c0\u6a21\u5f0f\u62e6\u622a\u5b89\u88c5", "Installazione bloccata da AppGallery Huawei / Modalit\u00e0 pura");
        Pair text633 = TuplesKt.to("\u534e\u4e3a\u624b\u673a\u4e0a\u88ab\u62e6\u662f\u7cfb\u7edf\u300c\u7eaf\u51c0\u6a21\u5f0f\u300d\u5728\u4fdd\u62a4\uff0c\u6309\u63d0\u793a\u70b9\u300c\u7ee7\u7eed\u5b89\u88c5\u300d\u5c31\u884c\uff1a\u2460 \u51fa\u73b0\u98ce\u9669\u63d0\u793a\u6216\u300c\u672a\u77e5\u6765\u6e90\u300d\u63d0\u793a \u2192 \u70b9\u300c\u7ee7\u7eed\u5b89\u88c5\u300d\uff0f\u300c\u4ecd\u8981\u5b89\u88c5\u300d\uff1b\u2461 \u51fa\u73b0\u5e94\u7528\u5907\u6848\u63d0\u793a \u2192 \u52fe\u9009\u300c\u5df2\u4e86\u89e3\u300d\u518d\u70b9\u300c\u7ee7\u7eed\u5b89\u88c5\u300d\uff1b\u2462 \u5982\u679c\u5f39\u9501\u5c4f\u5bc6\u7801\u6216\u6307\u7eb9\uff0c\u90a3\u662f\u7cfb\u7edf\u5728\u786e\u8ba4\u60a8\u672c\u4eba\u5728\u5b89\u88c5\uff0c\u89e3\u9501\u5373\u53ef\uff0c\u4e0d\u662f\u8f6f\u4ef6\u8981\u6743\u9650\u3002", "Sui telefoni Huawei ti protegge la \u00abModalit\u00e0 pura\u00bb del sistema. Basta toccare \u00abContinua installazione\u00bb: \u2460 Se compare un avviso di rischio o di \u00aborigine sconosciuta\u00bb \u2192 tocca \u00abContinua installazione\u00bb/\u00abInstalla comunque\u00bb; \u2461 Se compare l'avviso di registrazione dell'app \u2192 seleziona \u00abHo capito\u00bb e poi tocca \u00abContinua installazione\u00bb; \u2462 Se viene chiesta la password di blocco schermo o l'impronta, \u00e8 il sistema che conferma che stai installando tu: sblocca e basta, non \u00e8 l'app che chiede il permesso.");
        Pair text634 = TuplesKt.to("\u7248\u672c\u8986\u76d6\uff1a1.0.113 \u53ef\u76f4\u63a5\u8986\u76d6\u5b89\u88c5 1.0.112\uff08\u540c\u4e00\u628a\u5b98\u65b9\u8bc1\u4e66\u3001\u6570\u636e\u4e0d\u6e05\uff09\uff1b1.0.107 \u53ca\u66f4\u65e9\u7248\u672c\u8bc1\u4e66\u4e0d\u540c\u3001\u4e0d\u80fd\u8986\u76d6\u5b89\u88c5\uff0c\u5fc5\u987b\u5148\u5378\u8f7d\u65e7\u7248\u518d\u88c5\u65b0\u7248\uff08\u5378\u8f7d\u4f1a\u6e05\u672c\u673a\u8bbe\u7f6e\u548c\u8d44\u6599\uff0c\u91cd\u88c5\u540e\u7528\u540c\u4e00\u624b\u673a\u53f7\u767b\u5f55\u5373\u53ef\uff09\uff1b\u4e0d\u627f\u8bfa\u300c\u5e73\u6ed1\u5347\u7ea7\u300d\u3002", "Versione: 1.0.113 si installa direttamente sopra 1.0.112 (stesso certificato ufficiale, i dati restano). 1.0.107 e precedenti hanno un certificato diverso e non si possono installare sopra: disinstalla prima la versione vecchia, poi installa quella nuova (la disinstallazione cancella impostazioni e materiali di questo telefono; dopo la reinstallazione accedi con lo stesso numero). Non \u00e8 garantito un \u00abaggiornamento fluido\u00bb.");
        // Three-item quick checklist: install blocked, camera or microphone permission, and
        // overlay or pairing failure, each with a short title and its steps.
        Pair text635 = TuplesKt.to("\u5b89\u88c5/\u6743\u9650\u4e09\u53e5", "Installazione / autorizzazioni: tre controlli");
        Pair text636 = TuplesKt.to("\u5b89\u88c5\u88ab\u62e6", "Installazione bloccata");
        Pair text637 = TuplesKt.to("\u4e0d\u7528\u5173\u6574\u4e2a\u7eaf\u51c0\u6a21\u5f0f\uff0c\u53ea\u6309\u63d0\u793a\u70b9\u300c\u7ee7\u7eed\u5b89\u88c5/\u5df2\u4e86\u89e3\u300d\uff1b\u8fd8\u4e0d\u884c\u5c31\u7528\u624b\u673a\u81ea\u5e26\u6d4f\u89c8\u5668\u6216\u6587\u4ef6\u7ba1\u7406\u91cd\u65b0\u4e0b\u8f7d\u5b89\u88c5\u5305\u518d\u88c5\u3002", "Non serve disattivare tutta la Modalit\u00e0 pura: tocca \u00abContinua installazione\u00bb/\u00abHo capito\u00bb quando richiesto. Se non basta, scarica di nuovo il pacchetto con il browser o il file manager del telefono e installalo di nuovo.");
        Pair text638 = TuplesKt.to("\u76f8\u673a/\u9ea6\u514b\u98ce\u6ca1\u6743\u9650", "Nessun permesso fotocamera / microfono");
        Pair text639 = TuplesKt.to("\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762 \u2192 \u6743\u9650 \u2192 \u76f8\u673a\u3001\u9ea6\u514b\u98ce\u9009\u300c\u4f7f\u7528\u65f6\u5141\u8bb8\u300d\uff1b\u9e3f\u8499\u5728\u300c\u6743\u9650\u7ba1\u7406\u300d\uff1b\u627e\u4e0d\u5230\u5c31\u957f\u6309\u56fe\u6807 \u2192 \u5e94\u7528\u4fe1\u606f \u2192 \u6743\u9650\u3002", "Impostazioni \u2192 App \u2192 CalmRound \u2192 Autorizzazioni \u2192 imposta Fotocamera e Microfono su \u00abConsenti durante l'uso\u00bb. Su HarmonyOS \u00e8 in \u00abGestione autorizzazioni\u00bb. Se non lo trovi: tieni premuta l'icona \u2192 Info app \u2192 Autorizzazioni.");
        Pair text640 = TuplesKt.to("\u60ac\u6d6e\u7a97/\u914d\u5bf9\u5931\u8d25", "Sovrapposizione / associazione non riesce");
        Pair text641 = TuplesKt.to("\u5148\u5f00\u60ac\u6d6e\u7a97\u6743\u9650\uff08\u8bbe\u7f6e \u2192 \u5e94\u7528 \u2192 \u5c0f\u9762 \u2192 \u663e\u793a\u5728\u5176\u4ed6\u5e94\u7528\u4e0a\u5c42\uff09\uff1b\u914d\u5bf9\u5931\u8d25\u786e\u8ba4\u4e24\u53f0\u8bbe\u5907\u540c\u4e00\u7f51\u7edc\u3001\u914d\u5bf9\u7801\u6ca1\u8fc7\u671f\uff0c\u91cd\u5f00\u5c0f\u9762\u518d\u626b\u4e00\u6b21\u3002", "Attiva prima il permesso di sovrapposizione (Impostazioni \u2192 App \u2192 CalmRound \u2192 Visualizza sopra altre app). Se l'associazione non riesce, verifica che i due dispositivi siano sulla stessa rete e che il codice non sia scaduto; riapri CalmRound e scansiona di nuovo.");
        Pair text642 = TuplesKt.to("\u56de\u5230\u6700\u65b0", "Vai al pi\u00f9 recente");
        // Anonymous usage statistics toggle. Its description states that no questions, answers or
        // personal data are included, and that turning it off stops reporting.
        Pair text643 = TuplesKt.to("\u4f7f\u7528\u7edf\u8ba1\uff08\u533f\u540d\uff09", "Statistiche di utilizzo (anonime)");
        Pair text644 = TuplesKt.to("\u4ec5\u533f\u540d\u4e8b\u4ef6\uff0c\u4e0d\u542b\u95ee\u9898\u3001\u7b54\u6848\u6216\u4e2a\u4eba\u4fe1\u606f\uff1b\u5173\u95ed\u540e\u505c\u6b62\u4e0a\u62a5\u3002", "Solo eventi anonimi, senza domande, risposte o dati personali. Disattivandolo si interrompe l'invio.");
        // Privacy consent prompts: accept first, policy updated, and two dialog bodies stating
        // that anonymous statistics are not collected before consent. Then the accept, not now and
        // view-full-policy labels.
        Pair text645 = TuplesKt.to("\u8bf7\u5148\u540c\u610f\u9690\u79c1\u653f\u7b56", "Accetta prima l'Informativa sulla privacy");
        Pair text646 = TuplesKt.to("\u9690\u79c1\u653f\u7b56\u5df2\u66f4\u65b0\uff0c\u8bf7\u91cd\u65b0\u540c\u610f", "Informativa sulla privacy aggiornata: accetta di nuovo");
        Pair text647 = TuplesKt.to("\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u300a\u9690\u79c1\u653f\u7b56\u300b\u548c\u300a\u7528\u6237\u534f\u8bae\u300b\u3002\u672a\u540c\u610f\u524d\uff0c\u533f\u540d\u4f7f\u7528\u7edf\u8ba1\u4e0d\u4f1a\u91c7\u96c6\u6216\u4e0a\u62a5\u3002", "Leggi e accetta l'Informativa sulla privacy e i Termini di servizio. Finch\u00e9 non accetti, le statistiche d'uso anonime non vengono raccolte n\u00e9 inviate.");
        Pair text648 = TuplesKt.to("\u6211\u4eec\u66f4\u65b0\u4e86\u9690\u79c1\u653f\u7b56\uff1a\u653f\u7b56\u6709\u5b9e\u8d28\u53d8\u5316\u65f6\uff0c\u4e0b\u6b21\u6253\u5f00\u5c0f\u9762\u65f6\u6211\u4eec\u4f1a\u91cd\u65b0\u5f81\u5f97\u540c\u610f\u3002\u5728\u4f60\u540c\u610f\u524d\uff0c\u533f\u540d\u4f7f\u7528\u7edf\u8ba1\u4e0d\u4f1a\u91c7\u96c6\u6216\u4e0a\u62a5\u3002", "Abbiamo aggiornato l'Informativa sulla privacy. In caso di modifiche sostanziali, chiederemo di nuovo il consenso alla prossima apertura di CalmRound. Finch\u00e9 non accetti, le statistiche d'uso anonime non vengono raccolte n\u00e9 inviate.");
        Pair text649 = TuplesKt.to("\u540c\u610f", "Accetta");
        // text650's «Non ora» is the third entry with that Italian, after text121 and text324,
        // each coming from its own source string.
        Pair text650 = TuplesKt.to("\u6682\u4e0d\u540c\u610f", "Non ora");
        Pair text651 = TuplesKt.to("\u67e5\u770b\u5b8c\u6574\u9690\u79c1\u653f\u7b56", "Vedi l'Informativa completa sulla privacy");
        // Two-phone mode: a no-computer prompt, each phone's role, and the note that the second
        // phone needs neither this app nor pairing.
        Pair text652 = TuplesKt.to("\u4e0d\u60f3\u5f00\u7535\u8111\uff1f", "Preferisci non usare il computer?");
        Pair text653 = TuplesKt.to("\u8fd9\u53f0\u770b\u7b54\u6848", "Questo telefono mostra le risposte");
        Pair text654 = TuplesKt.to("\u53e6\u4e00\u53f0\u653e\u58f0\u97f3", "L\u2019altro riproduce la chiamata");
        Pair text655 = TuplesKt.to("\u53e6\u4e00\u53f0\u624b\u673a\u5916\u653e\u5f00\u4f1a\u5c31\u884c\uff0c\u4e0d\u7528\u88c5\u672c\u5e94\u7528\uff0c\u4e5f\u4e0d\u7528\u914d\u5bf9\u3002", "Basta mettere l\u2019altro telefono in vivavoce per la chiamata: non serve questa app e non c\u2019\u00e8 alcun abbinamento.");
        // Notices for a server-side stop and a server-side pause, each stating what happens to the
        // last minute or to charging. Then the two-phone billing note and the two-phone label.
        Pair text656 = TuplesKt.to("\u672c\u573a\u9762\u8bd5\u5df2\u88ab\u670d\u52a1\u7aef\u505c\u6b62\uff0c\u4e0d\u4f1a\u8865\u6263\u6700\u540e\u4e00\u5206\u949f\u3002", "Questa intervista \u00e8 stata fermata dal server. L\u2019ultimo minuto non viene addebitato.");
        Pair text657 = TuplesKt.to("\u624b\u673a\u9762\u8bd5\u5df2\u88ab\u670d\u52a1\u7aef\u6682\u505c\uff0c\u4e3a\u4fdd\u62a4\u8d26\u53f7\u672c\u6b21\u6ca1\u6709\u6263\u70b9\u3002", "L\u2019intervista telefonica \u00e8 sospesa dal server. Nessun minuto \u00e8 stato addebitato.");
        Pair text658 = TuplesKt.to("\u53cc\u624b\u673a\u9762\u8bd5\u6309\u5206\u949f\u4f7f\u7528\u989d\u5ea6\uff0c\u6682\u505c\u540e\u505c\u6b62\u8ba1\u65f6\u3002", "Il colloquio con due telefoni usa minuti; la pausa ferma il conteggio.");
        Pair text659 = TuplesKt.to("\u53cc\u624b\u673a", "Due telefoni");
        // Start blockers: session expired, with a log-in-again button, and no interview profile,
        // with a create button.
        Pair text660 = TuplesKt.to("\u767b\u5f55\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u540e\u518d\u5f00\u59cb\u9762\u8bd5\u3002", "Sessione scaduta. Accedi di nuovo per iniziare il colloquio.");
        Pair text661 = TuplesKt.to("\u91cd\u65b0\u767b\u5f55", "Accedi di nuovo");
        Pair text662 = TuplesKt.to("\u5148\u5efa\u4e00\u4efd\u9762\u8bd5\u8d44\u6599\uff08\u7b80\u5386\u6216\u5c97\u4f4d\uff09\u624d\u80fd\u5f00\u59cb\u3002", "Crea prima un profilo del colloquio (curriculum o annuncio di lavoro) per iniziare.");
        Pair text663 = TuplesKt.to("\u65b0\u5efa\u9762\u8bd5\u8d44\u6599", "Crea profilo del colloquio");
        // Shown when a sentence got no answer. It quotes the generate button by text191's Italian,
        // «Genera risposta», so renaming that button affects this entry too.
        Pair text664 = TuplesKt.to("\u8fd9\u53e5\u6ca1\u6709\u751f\u6210\u7b54\u6848\u3002\u70b9\u300c\u751f\u6210\u56de\u7b54\u300d\u6309\u8fd9\u53e5\u8bdd\u91cd\u65b0\u751f\u6210\u3002", "Per questa frase non \u00e8 stata generata alcuna risposta. Tocca \u00abGenera risposta\u00bb per rispondere.");
        // Hands all 665 locals to MapsKt.mapOf in index order, text0 through text664.
        // Adding an entry needs both a new local above and its name appended here, because a local
        // left out of this call never reaches translations. Every pair is built before this call,
        // so any failure while building them happens during class initialization, not at lookup.
        translations = MapsKt.mapOf(text0, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15, text16, text17, text18, text19,
                text20, text21, text22, text23, text24, text25, text26, text27, text28, text29, text30, text31, text32, text33, text34, text35, text36, text37, text38, text39,
                text40, text41, text42, text43, text44, text45, text46, text47, text48, text49, text50, text51, text52, text53, text54, text55, text56, text57, text58, text59,
                text60, text61, text62, text63, text64, text65, text66, text67, text68, text69, text70, text71, text72, text73, text74, text75, text76, text77, text78, text79,
                text80, text81, text82, text83, text84, text85, text86, text87, text88, text89, text90, text91, text92, text93, text94, text95, text96, text97, text98, text99,
                text100, text101, text102, text103, text104, text105, text106, text107, text108, text109, text110, text111, text112, text113, text114, text115, text116, text117, text118, text119,
                text120, text121, text122, text123, text124, text125, text126, text127, text128, text129, text130, text131, text132, text133, text134, text135, text136, text137, text138, text139,
                text140, text141, text142, text143, text144, text145, text146, text147, text148, text149, text150, text151, text152, text153, text154, text155, text156, text157, text158, text159,
                text160, text161, text162, text163, text164, text165, text166, text167, text168, text169, text170, text171, text172, text173, text174, text175, text176, text177, text178, text179,
                text180, text181, text182, text183, text184, text185, text186, text187, text188, text189, text190, text191, text192, text193, text194, text195, text196, text197, text198, text199,
                text200, text201, text202, text203, text204, text205, text206, text207, text208, text209, text210, text211, text212, text213, text214, text215, text216, text217, text218, text219,
                text220, text221, text222, text223, text224, text225, text226, text227, text228, text229, text230, text231, text232, text233, text234, text235, text236, text237, text238, text239,
                text240, text241, text242, text243, text244, text245, text246, text247, text248, text249, text250, text251, text252, text253, text254, text255, text256, text257, text258, text259,
                text260, text261, text262, text263, text264, text265, text266, text267, text268, text269, text270, text271, text272, text273, text274, text275, text276, text277, text278, text279,
                text280, text281, text282, text283, text284, text285, text286, text287, text288, text289, text290, text291, text292, text293, text294, text295, text296, text297, text298, text299,
                text300, text301, text302, text303, text304, text305, text306, text307, text308, text309, text310, text311, text312, text313, text314, text315, text316, text317, text318, text319,
                text320, text321, text322, text323, text324, text325, text326, text327, text328, text329, text330, text331, text332, text333, text334, text335, text336, text337, text338, text339,
                text340, text341, text342, text343, text344, text345, text346, text347, text348, text349, text350, text351, text352, text353, text354, text355, text356, text357, text358, text359,
                text360, text361, text362, text363, text364, text365, text366, text367, text368, text369, text370, text371, text372, text373, text374, text375, text376, text377, text378, text379,
                text380, text381, text382, text383, text384, text385, text386, text387, text388, text389, text390, text391, text392, text393, text394, text395, text396, text397, text398, text399,
                text400, text401, text402, text403, text404, text405, text406, text407, text408, text409, text410, text411, text412, text413, text414, text415, text416, text417, text418, text419,
                text420, text421, text422, text423, text424, text425, text426, text427, text428, text429, text430, text431, text432, text433, text434, text435, text436, text437, text438, text439,
                text440, text441, text442, text443, text444, text445, text446, text447, text448, text449, text450, text451, text452, text453, text454, text455, text456, text457, text458, text459,
                text460, text461, text462, text463, text464, text465, text466, text467, text468, text469, text470, text471, text472, text473, text474, text475, text476, text477, text478, text479,
                text480, text481, text482, text483, text484, text485, text486, text487, text488, text489, text490, text491, text492, text493, text494, text495, text496, text497, text498, text499,
                text500, text501, text502, text503, text504, text505, text506, text507, text508, text509, text510, text511, text512, text513, text514, text515, text516, text517, text518, text519,
                text520, text521, text522, text523, text524, text525, text526, text527, text528, text529, text530, text531, text532, text533, text534, text535, text536, text537, text538, text539,
                text540, text541, text542, text543, text544, text545, text546, text547, text548, text549, text550, text551, text552, text553, text554, text555, text556, text557, text558, text559,
                text560, text561, text562, text563, text564, text565, text566, text567, text568, text569, text570, text571, text572, text573, text574, text575, text576, text577, text578, text579,
                text580, text581, text582, text583, text584, text585, text586, text587, text588, text589, text590, text591, text592, text593, text594, text595, text596, text597, text598, text599,
                text600, text601, text602, text603, text604, text605, text606, text607, text608, text609, text610, text611, text612, text613, text614, text615, text616, text617, text618, text619,
                text620, text621, text622, text623, text624, text625, text626, text627, text628, text629, text630, text631, text632, text633, text634, text635, text636, text637, text638, text639,
                text640, text641, text642, text643, text644, text645, text646, text647, text648, text649, text650, text651, text652, text653, text654, text655, text656, text657, text658, text659,
                text660, text661, text662, text663, text664);
        // Builds messagePatterns in written order, with specific patterns ahead of broader ones
        // that also match their input. The literal one-day pattern precedes the counted-days
        // pattern, whose template is plural. The fixed-suffix transcription status precedes its
        // (.+) form. A bare (.+) ending in the final unit comes last, since any message ending
        // that way matches it. The Q&A pattern uses [\\s\\S]*, which allows empty or multi-line
        // sides. Uncaptured .* tails are dropped and replaced by fixed Italian text.
        messagePatterns = CollectionsKt.listOf(
                new LabeledItem(new Regex("^\u540c\u4e00\u8d26\u53f7\u7684\u53e6\u4e00\u7aef\u4e5f\u5728\u9762\u8bd5\uff1a\u7535\u8111\u7aef\u4ece (.+) \u5f00\u59cb\uff0c\u5df2\u8dd1 (\\d+) \u5206\u949f\u3002\u4e24\u7aef\u540c\u65f6\u8ba1\u65f6\uff0c\u4e0d\u4f1a\u91cd\u590d\u6263\u70b9\u3002$"), "Anche il computer di questo account \u00e8 in un colloquio (iniziato alle {1}, {2} minuti). Entrambi usano lo stesso orologio; nessun doppio addebito."),
                new LabeledItem(new Regex("^\u540c\u4e00\u8d26\u53f7\u7684\u53e6\u4e00\u7aef\u4e5f\u5728\u9762\u8bd5\uff1a\u624b\u673a\u7aef\u4ece (.+) \u5f00\u59cb\uff0c\u5df2\u8dd1 (\\d+) \u5206\u949f\u3002\u4e24\u7aef\u540c\u65f6\u8ba1\u65f6\uff0c\u4e0d\u4f1a\u91cd\u590d\u6263\u70b9\u3002$"), "Anche un altro telefono di questo account \u00e8 in un colloquio (iniziato alle {1}, {2} minuti). Entrambi usano lo stesso orologio; nessun doppio addebito."),
                new LabeledItem(new Regex("^(.+)\u3002\u8349\u7a3f\u5df2\u4fdd\u7559\uff1b\u7f51\u7edc\u8d85\u65f6\u65f6\u8bf7\u5148\u68c0\u67e5\u5217\u8868\u662f\u5426\u5df2\u4fdd\u5b58\uff0c\u518d\u91cd\u8bd5\u3002$"), "{1}. La bozza \u00e8 conservata. Se la rete \u00e8 andata in timeout, controlli prima che l\u2019elenco sia stato salvato, poi riprovi."),
                new LabeledItem(new Regex("^(.+)\uff0c\u8349\u7a3f\u5df2\u4fdd\u7559$"), "{1}. La bozza \u00e8 conservata."),
                new LabeledItem(new Regex("^(.+)\uff1b\u5df2\u91cd\u8bd5 6 \u6b21\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc$"), "{1}. 6 tentativi non riusciti: controlli la rete."),
                new LabeledItem(new Regex("^(.+)\uff0c(\\d+) \u79d2\u540e\u81ea\u52a8\u91cd\u8fde$"), "{1}. Riconnessione automatica tra {2} s."),
                new LabeledItem(new Regex("^\u8bf7\u6c42\u5931\u8d25\uff08(\\d+)\uff09$"), "Richiesta non riuscita ({1})"),
                new LabeledItem(new Regex("^\u9644\u4ef6\u4e0a\u4f20\u5931\u8d25\uff08(\\d+)\uff09$"), "Caricamento dell'allegato non riuscito ({1})."),
                new LabeledItem(new Regex("^\u9644\u4ef6\u52a0\u8f7d\u5931\u8d25\uff08(\\d+)\uff09$"), "Impossibile caricare l'allegato ({1})."),
                new LabeledItem(new Regex("^\u5b57\u53f7 (\\d+)sp$"), "Dimensione testo {1}sp"),
                new LabeledItem(new Regex("^\u4e0d\u900f\u660e\u5ea6 (\\d+)%$"), "Opacit\u00e0 {1}%"),
                new LabeledItem(new Regex("^(\\d+)s \u540e\u91cd\u53d1$"), "Invia di nuovo tra {1} s"),
                new LabeledItem(new Regex("^\u9762\u8bd5\u9879\u76ee\uff1a(.+)$"), "Progetto del colloquio: {1}"),
                new LabeledItem(new Regex("^\u624b\u52a8\u56de\u7b54\u6309\u9762\u8bd5\u5206\u949f\u4f7f\u7528\u989d\u5ea6\uff0c\u5b8c\u6210\u6216\u53d6\u6d88\u540e\u81ea\u52a8\u6682\u505c\u8ba1\u65f6\u3002(.+)\uff1a\u540c\u6b65\u4e2d\u3002$"), "Le domande manuali consumano i minuti del colloquio e fermano il conteggio al termine o all\u2019annullamento. {1}: sincronizzazione."),
                new LabeledItem(new Regex("^\u624b\u52a8\u56de\u7b54\u6309\u9762\u8bd5\u5206\u949f\u4f7f\u7528\u989d\u5ea6\uff0c\u5b8c\u6210\u6216\u53d6\u6d88\u540e\u81ea\u52a8\u6682\u505c\u8ba1\u65f6\u3002(.+)\uff1a(.+) \u70b9\u3002$"), "Le domande manuali consumano i minuti del colloquio e fermano il conteggio al termine o all\u2019annullamento. {1}: {2} min."),
                new LabeledItem(new Regex("^\u300c(.+)\u300d\u7684\u672c\u673a\u9762\u8bd5\u5386\u53f2\u548c\u6536\u85cf\u4e5f\u5c06\u5220\u9664\uff0c\u65e0\u6cd5\u6062\u590d\u3002$"), "Anche la cronologia dei colloqui e le risposte salvate di \u201c{1}\u201d su questo telefono verranno eliminate. L\u2019operazione non \u00e8 reversibile."),
                new LabeledItem(new Regex("^(\\d+) / (\\d+) \u6761 \u00b7 (\\d+) / (\\d+) \u5b57 \u00b7 \u4e0e\u7535\u8111\u7aef\u540c\u6b65$"), "{1} / {2} voci \u00b7 {3} / {4} caratteri \u00b7 Sincronizzato con il desktop"),
                new LabeledItem(new Regex("^\u5c06\u4ece\u4e91\u7aef\u5220\u9664\u300c(.+)\u300d\uff0c\u5176\u4ed6\u8bbe\u5907\u4e5f\u4f1a\u540c\u6b65\u6b64\u66f4\u6539\u3002$"), "\u201c{1}\u201d verr\u00e0 eliminato dal cloud e la modifica sar\u00e0 sincronizzata sugli altri dispositivi."),
                new LabeledItem(new Regex("^\u6ca1\u6709\u627e\u5230\u300c(.+)\u300d\u76f8\u5173\u7684\u8bb0\u5f55\u3002$"), "Nessun registro corrisponde a \u00ab{1}\u00bb."),
                new LabeledItem(new Regex("^\u6ca1\u6709\u627e\u5230\u300c(.+)\u300d\u76f8\u5173\u7684\u6536\u85cf\u3002$"), "Nessuna risposta salvata corrisponde a \u201c{1}\u201d."),
                new LabeledItem(new Regex("^(\\d+) \u5206\u949f$"), "{1} min"),
                new LabeledItem(new Regex("^1 \u5929$"), "1 giorno"),
                new LabeledItem(new Regex("^(\\d+) \u5929$"), "{1} giorni"),
                new LabeledItem(new Regex("^(\\d+) \u79d2$"), "{1} s"),
                new LabeledItem(new Regex("^(\\d+) \u4e2a\u56de\u7b54$"), "{1} risposte"),
                new LabeledItem(new Regex("^\u95ee\u9898\uff1a([\\s\\S]*)\\\n\u56de\u7b54\uff1a([\\s\\S]*)$"), "Domanda: {1}\nRisposta: {2}"),
                new LabeledItem(new Regex("^\u68c0\u6d4b\u5230\u65b0\u7248\u672c\u53ef\u7528\uff08(\\d+)\uff09$"), "La versione {1} \u00e8 disponibile."),
                new LabeledItem(new Regex("^\u7248\u672c (.+)$"), "Versione {1}"),
                new LabeledItem(new Regex("^\u5269\u4f59 (.+) \u70b9$"), "Restano {1} min"),
                new LabeledItem(new Regex("^\u8fd8\u5269 (.+) \u70b9$"), "Restano {1} min"),
                new LabeledItem(new Regex("^\u5269\u4f59 (.+) \u5206\u949f$"), "Restano {1} min"),
                new LabeledItem(new Regex("^\u8fd8\u5269 (.+) \u5206\u949f$"), "Restano {1} min"),
                new LabeledItem(new Regex("^(.+)\uff1a(.+) \u5206\u949f$"), "{1}: {2} min"),
                new LabeledItem(new Regex("^(.+) \u00b7 (.+) \u5206\u949f$"), "{1} \u00b7 {2} min"),
                new LabeledItem(new Regex("^\u8f6c\u5199 (\\d+) \u6761$"), "{1} righe di trascrizione"),
                new LabeledItem(new Regex("^\u56de\u7b54 (\\d+) \u6761$"), "{1} risposte"),
                new LabeledItem(new Regex("^\u5ef6\u8fdf (.+)ms$"), "Latenza {1} ms"),
                new LabeledItem(new Regex("^(.+)\uff1a\u540c\u6b65\u4e2d$"), "{1}: sincronizzazione"),
                new LabeledItem(new Regex("^(.+)\uff1a(.+) \u70b9$"), "{1}: {2} min"),
                new LabeledItem(new Regex("^\u987a\u7740\u300c(.+)\u300d\u5f80\u4e0b\u95ee$"), "Approfondimento su \u201c{1}\u201d"),
                new LabeledItem(new Regex("^\u5f53\u524d\u5b57\u53f7 (\\d+)%$"), "Dimensione testo attuale {1}%"),
                new LabeledItem(new Regex("^(.+) \\(\u8bc6\u522b\u4e2d...\\)$"), "{1} (in ascolto...)"),
                new LabeledItem(new Regex("^\u91cd\u65b0\u8fde\u63a5\u4e0a\u6b21\u7684\u7535\u8111\uff08(.+) \u00b7 (.+)\uff09$"), "Ricollega l\u2019ultimo computer ({1} \u00b7 {2})"),
                new LabeledItem(new Regex("^\u5f53\u524d\u5b57\u53f7 (\\d+)$"), "Dimensione testo attuale {1}"),
                new LabeledItem(new Regex("^\u5c06\u8fde\u63a5\u914d\u5bf9\u7801 (.+)$"), "Verr\u00e0 effettuata la connessione con il codice {1}"),
                new LabeledItem(new Regex("^(\\d+) \u5206\u949f\u524d$"), "{1} min fa"),
                new LabeledItem(new Regex("^(\\d+) \u5c0f\u65f6\u524d$"), "{1} h fa"),
                new LabeledItem(new Regex("^\u5b9e\u65f6\u8f6c\u5199 \u00b7 \u7b49\u5f85\u8bed\u97f3$"), "Trascrizione in tempo reale \u00b7 In attesa della voce"),
                new LabeledItem(new Regex("^\u5b9e\u65f6\u8f6c\u5199 \u00b7 (.+)$"), "Trascrizione in tempo reale \u00b7 {1}"),
                new LabeledItem(new Regex("^(.+) \u00b7 (.+) \u70b9$"), "{1} \u00b7 {2} min"),
                new LabeledItem(new Regex("^\u8bf7 (\\d+) \u79d2\u540e\u518d\u8bd5$"), "Riprovi tra {1} secondi."),
                new LabeledItem(new Regex("^\u9a8c\u8bc1\u7801\u9519\u8bef\uff08\u8fd8\u53ef\u5c1d\u8bd5 (\\d+) \u6b21\uff09$"), "Codice errato. Tentativi rimasti: {1}."),
                new LabeledItem(new Regex("^\u4eca\u65e5\u300c(.+)\u300d\u5df2\u8fbe\u4e0a\u9650\uff08.*\uff09.*$"), "Il limite odierno per {1} \u00e8 stato raggiunto. Riprovi domani."),
                new LabeledItem(new Regex("^VIP \u672c\u5468\u671f\u8fd8\u53ef\u7528 (.+) \u5206\u949f\uff1b\u8d85\u51fa\u540e\u81ea\u52a8\u4f7f\u7528\u8d26\u6237\u5206\u949f\uff0c\u5f53\u524d\u4f59\u989d (.+) \u70b9\u3002$"), "Il VIP ha ancora {1} minuti in questo ciclo. Dopo, vengono usati i minuti dell\u2019account; saldo attuale: {2} min."),
                new LabeledItem(new Regex("^VIP \u672c\u5468\u671f\u989d\u5ea6\u5df2\u7528\u5b8c\uff0c\u7ee7\u7eed\u4f7f\u7528\u9700\u6263\u8d26\u6237\u5206\u949f\uff1b\u4f59\u989d (.+) \u70b9\u3002$"), "La quota VIP di questo ciclo \u00e8 esaurita. L\u2019uso successivo consuma i minuti dell\u2019account; saldo: {1} min."),
                new LabeledItem(new Regex("^\u8d26\u6237\u5206\u949f\u5df2\u7528\u5b8c\uff0c\u672c\u573a\u9762\u8bd5\u6700\u591a\u8fd8\u53ef\u7ee7\u7eed (.+) \u5206\u949f\uff0c\u4e0d\u6263\u8d26\u6237\u5206\u949f\uff1b.*$"), "I minuti dell\u2019account sono esauriti. Questo colloquio pu\u00f2 continuare per altri {1} minuti senza consumare minuti dell\u2019account. Attenda il ripristino della quota VIP o acquisti un pacchetto di minuti prima del prossimo colloquio."),
                new LabeledItem(new Regex("^\u8d26\u6237\u5206\u949f\u4e0d\u591a\u4e86\uff0c\u5efa\u8bae\u63d0\u524d\u8d2d\u4e70\uff1b.*$"), "I minuti dell\u2019account stanno per finire: le consigliamo di acquistare in anticipo. Quando quota e minuti saranno esauriti, attenda il ripristino della quota o acquisti un pacchetto di minuti prima del prossimo colloquio."),
                new LabeledItem(new Regex("^\u8d26\u6237\u5206\u949f\u5df2\u7528\u5b8c\uff0c\u8d2d\u4e70\u5206\u949f\u5305\u540e\u53ef\u7acb\u5373\u7ee7\u7eed\uff0c\u5df2\u6709\u5185\u5bb9\u4fdd\u7559\u3002$"), "I minuti dell\u2019account sono esauriti. Acquisti un pacchetto di minuti per continuare subito; i contenuti esistenti sono conservati."),
                new LabeledItem(new Regex("^(.+) \u70b9$"), "{1} min"));
    }
}
